package com.dallevex.udb.facelight.utils;

/**
 * The signed-in user's ticket: its token and the type of ticket it is.
 */
public class TokenParams {
    private final String token;
    private final int ticketType;

    public TokenParams(String token, int ticketType) {
        this.token = token;
        this.ticketType = ticketType;
    }

    public String getToken() {
        return token;
    }

    public int getTicketType() {
        return ticketType;
    }
}
