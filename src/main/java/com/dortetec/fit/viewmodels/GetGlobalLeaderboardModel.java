package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

/**
 * Stores the board in PaperDB under "global_leader_board" for the screen to read. Posts 0 on success or when there is
 * no board (404, which drops the stored one), and errorCode otherwise.
 */
public class GetGlobalLeaderboardModel extends BaseAndroidViewModel<Integer, LeaderboardData, Void, GetGlobalLeaderboardModel> {

    public GetGlobalLeaderboardModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public GetGlobalLeaderboardModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getGlobalLeaderboard(), 3, storeBoard(this, "global_leader_board"));
        return this;
    }

    /**
     * The answer of the three leaderboard models: the board is stored in PaperDB under key for the
     * screen to read; 0 is posted on success or when there is no board (404, which drops the stored
     * one), and the model's errorCode otherwise.
     */
    static NetworkListener<LeaderboardData> storeBoard(final BaseAndroidViewModel<Integer, LeaderboardData, ?, ?> model, final String key) {
        return new NetworkListener<LeaderboardData>() {
            @Override
            public void success(LeaderboardData leaderboardData) {
                if (leaderboardData != null) {
                    PaperDB.getInstance().write(key, leaderboardData);
                    model.data.postValue(0);
                } else {
                    model.data.postValue(model.errorCode);
                }
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> errors) {
                if (code == 404) {
                    PaperDB.getInstance().remove(key);
                    model.data.postValue(0);
                } else {
                    model.data.postValue(model.errorCode);
                }
            }

            @Override
            public void failure() {
                model.data.postValue(model.errorCode);
            }
        };
    }
}
