package com.raltetix.mlive.profile.model.BlockedUserList;

/**
 * Body of api/v2/user/blocked/delete; only the HTTP status is checked.
 */
public class ModelUnblockedUser {
}
