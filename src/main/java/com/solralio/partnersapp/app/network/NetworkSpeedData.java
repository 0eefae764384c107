/*
 * Carries a list of NetworkSpeed samples plus an auth value as an API payload, which Gson writes
 * under the short keys dt and a.
 */
package com.solralio.partnersapp.app.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.util.AuthGenerator;

import java.util.ArrayList;

public class NetworkSpeedData extends KtBaseApiResponse {

    @Expose
    @SerializedName("a")
    private String auth;
    @Expose
    @SerializedName("dt")
    private ArrayList<NetworkSpeed> speedData;

    /**
     * The auth value is filled from AuthGenerator.generate() at construction, and setAuth can
     * replace it afterwards.
     */
    public NetworkSpeedData() {
        this.auth = AuthGenerator.generate();
    }

    public ArrayList<NetworkSpeed> getSpeedData() {
        return speedData;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setSpeedData(ArrayList<NetworkSpeed> speedData) {
        this.speedData = speedData;
    }

    /**
     * Returns true whatever error message or status is passed, so this payload is always reported
     * as valid.
     */
    @Override
    public boolean isValid(String errorMessage, boolean status) {
        return true;
    }
}
