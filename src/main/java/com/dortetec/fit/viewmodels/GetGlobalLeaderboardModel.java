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
        restCall.execute(restServices.getGlobalLeaderboard(),
                3,
                new NetworkListener<LeaderboardData>() {
                    @Override
                    public void success(LeaderboardData leaderboardData) {
                        if (leaderboardData != null) {
                            PaperDB.getInstance().write("global_leader_board", leaderboardData);
                            data.postValue(0);
                        } else {
                            data.postValue(errorCode);
                        }
                    }

                    @Override
                    public void headers(Map<String, String> headers) {

                    }

                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        if (code == 404) {
                            PaperDB.getInstance().remove("global_leader_board");
                            data.postValue(0);
                        } else {
                            data.postValue(errorCode);
                        }
                    }

                    @Override
                    public void failure() {
                        data.postValue(errorCode);
                    }
                }
        );
        return this;
    }
}
