package com.dortetec.fit.viewmodels.request;

import com.dortetec.fit.model.User;

/**
 * Body of PUT users. It carries the same fields GET users gives back.
 */
public class UserRequest extends User {

    public UserRequest(String mobile, String name, String email) {
        super(mobile, name, email);
    }
}
