package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.network.RestCall;

import java.util.Map;

/**
 * Stores the board in PaperDB under "near_me_leader_board" for the screen to read. Posts 0 on success or when there is
 * no board (404, which drops the stored one), and errorCode otherwise.
 */
public class GetNearMeLeaderboardModel extends BaseAndroidViewModel<Integer, LeaderboardData, Map<String, String>, GetNearMeLeaderboardModel> {

    public GetNearMeLeaderboardModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public GetNearMeLeaderboardModel run(Context context, Map<String, String> params) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getNearMeLeaderboard(params), 3, GetGlobalLeaderboardModel.storeBoard(this, "near_me_leader_board"));
        return this;
    }
}
