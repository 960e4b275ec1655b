package com.dortetec.fit.network;

/**
 * One entry of the JSON array the server sends with any status of 400 or more.
 */
public class NetworkError {
    private String description;
    private String recommendation;

    public NetworkError(String description, String recommendation) {
        this.description = description;
        this.recommendation = recommendation;
    }

    public String getDescription() {
        return description;
    }

    public String getRecommendation() {
        return recommendation;
    }
}
