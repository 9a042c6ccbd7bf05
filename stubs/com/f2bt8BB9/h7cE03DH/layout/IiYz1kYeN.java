// Stand-in for the channel SDK's init callback.
package com.f2bt8BB9.h7cE03DH.layout;

public interface IiYz1kYeN {
	void onSuccess();

	void onFailed();
}
