package com.raltetix.mlive.live.response;

// Body of api/v2/broadcast/end; nothing reads it.
public class BroadcastEndResponse {
}
