package com.dortetec.fit.viewmodels.response;

import com.dortetec.fit.model.User;

/**
 * Answer of GET users: the profile last saved with PUT users.
 */
public class UserResponse extends User {
}
