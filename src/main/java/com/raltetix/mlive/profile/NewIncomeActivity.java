package com.raltetix.mlive.profile;

import com.raltetix.mlive.phone_number_registration.response.JSONResponse;
import com.raltetix.mlive.retrofit.ServiceApi;

import retrofit2.Call;

/**
 * Redeem (cash out income): the recharge screen showing the page named by getRedeem.
 */
public class NewIncomeActivity extends NewNutsActivity {

    @Override
    protected Call<JSONResponse> webPage(ServiceApi service) {
        return service.getRedeem();
    }
}
