package com.raltetix.mlive.gift.response;

import com.raltetix.mlive.gift.model.Basic;
import com.raltetix.mlive.gift.model.Hot;
import com.raltetix.mlive.gift.model.Premium;

import java.util.List;

public class GiftResponse {

    private String message;
    private Success success;

    public String getMessage() {
        return message;
    }

    public Success getSuccess() {
        return success;
    }

    public static class Success {
        private List<Basic> basic;
        private List<Hot> hot;
        private List<Premium> premium;

        public List<Basic> getBasic() {
            return basic;
        }

        public List<Hot> getHot() {
            return hot;
        }

        public List<Premium> getPremium() {
            return premium;
        }
    }
}
