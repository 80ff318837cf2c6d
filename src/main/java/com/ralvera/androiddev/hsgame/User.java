package com.ralvera.androiddev.hsgame;

// One record under userDetails/<mobile>, as SignUpActivity writes it.
public class User {

    public String user_name, user_phone, user_email, user_pass, user_point, day_point;
    public long last_date;
}
