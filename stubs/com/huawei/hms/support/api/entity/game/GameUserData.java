// Stand-in for HMS's signed-in player entity.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
	public String playerId;
	public String ts;
	public Integer isAuth;

	public Integer getIsAuth() {
		return isAuth;
	}
}
