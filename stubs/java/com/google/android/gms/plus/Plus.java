// Stand-in for Google+ (play-services-plus, not served here): an Api whose client never connects, so hasConnectedApi(API) is false.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.plus.model.people.Person;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Plus {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Plus.API",
            new Api.AbstractClientBuilder<PlusClient, Api.ApiOptions.NoOptions>() {
                @Override
                public PlusClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                    return new PlusClient();
                }
            }, new Api.ClientKey<PlusClient>());

    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient client) {
            // Always null here, whereas the real API returns the signed-in user's profile once the
            // client is connected.
            return null;
        }
    };

    private static class PlusClient implements Api.Client {
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        }

        public void disconnect() {
        }

        public boolean isConnected() {
            return false;
        }

        public boolean isConnecting() {
            return false;
        }

        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        public boolean requiresSignIn() {
            return false;
        }

        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        }

        public boolean requiresAccount() {
            return false;
        }

        /**
         * False here, though the real client depends on Google Play services.
         */
        public boolean requiresGooglePlayServices() {
            return false;
        }

        public boolean providesSignIn() {
            return false;
        }

        public Intent getSignInIntent() {
            return null;
        }

        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        public IBinder getServiceBrokerBinder() {
            return null;
        }

        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        public String getEndpointPackageName() {
            return null;
        }

        public int getMinApkVersion() {
            return 0;
        }

        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
