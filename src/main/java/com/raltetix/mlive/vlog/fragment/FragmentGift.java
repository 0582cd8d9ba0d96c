/*
 * Shows a gift-sending panel and decides, when send is pressed, whether the chosen gift can go
 * out. It reads the user's id and tokens from the "User" shared preferences, fills a count spinner
 * with 1 to 9, and builds three tabs over a view pager fed by PagerAdapter. Other code must set
 * the public static fields chooseCashShop, categoryGift and the matching basicItem, hotItem or
 * premiumItem before send is pressed, because btnSendOnClick reads only those. Send multiplies
 * coin price by count and checks it against the event limit and the balance. The outcome is an
 * event dialog fetched from the server, a recharge prompt, or a new pubnubUserSender.
 */
package com.raltetix.mlive.vlog.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.raltetix.mlive.R;
import com.raltetix.mlive.gift.BuyPackageActivity;
import com.raltetix.mlive.gift.PagerAdapter;
import com.raltetix.mlive.gift.model.Basic;
import com.raltetix.mlive.gift.model.Hot;
import com.raltetix.mlive.gift.model.Premium;
import com.raltetix.mlive.home.Event;
import com.raltetix.mlive.home.EventNotification;
import com.raltetix.mlive.live.ExoPlayerActivity;
import com.raltetix.mlive.live.FragmentTransparent;
import com.raltetix.mlive.model.CashShopList;
import com.raltetix.mlive.phone_number_registration.model.PubnubUserSender;
import com.raltetix.mlive.profile.NewNutsActivity;
import com.raltetix.mlive.retrofit.RetrofitServiceGeneratorNewApi;
import com.raltetix.mlive.retrofit.ServiceApi;
import com.raltetix.mlive.util.Data;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.myatminsoe.mdetect.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentGift extends Fragment {
    public static final String TAG = "FragmentGift";

    @BindView(R.id.gift_field)
    RelativeLayout gField;
    @BindView(R.id.gift_tab_layout)
    TabLayout gTabLayout;
    @BindView(R.id.gift_view_pager)
    ViewPager gViewPager;
    @BindView(R.id.gift_count_spinner)
    Spinner gSpinner;
    @BindView(R.id.btn_send)
    Button btnGiftSend;
    @BindView(R.id.balance_txt)
    TextView balanceTxt;

    /**
     * Rebuilt on each send of a gift with no events that the balance covers; static, so the last
     * one built is reachable without a fragment instance.
     */
    public static PubnubUserSender pubnubUserSender;
    /**
     * btnSendOnClick does nothing unless this is true.
     */
    public static boolean chooseCashShop = false;

    public static CashShopList cashShopValue;
    /**
     * "basic" and "hot" pick those items; any other non-null value falls through to premiumItem. A
     * null value throws NullPointerException at equals.
     */
    public static String categoryGift;

    /**
     * Only the item matching categoryGift is read on send, so only that one has to be non-null.
     */
    public static Basic basicItem;
    public static Hot hotItem;
    public static Premium premiumItem;

    /**
     * Read again from shared preferences on each onCreateView and may be null if a key is absent;
     * u_id is later passed to Integer.parseInt.
     */
    private String u_id, u_token, authorization;
    /**
     * True from onCreateView until hideGiftBox, and static so other screens can test it without an
     * instance.
     */
    public static boolean isGiftBoxVisible = false;
    /**
     * The selected entry is parsed back with Integer.parseInt, so every entry must stay a decimal
     * number.
     */
    String[] giftCountArray = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Starts at 1000 and is not changed anywhere in this class; each send compares it with
     * totalAmount.
     */
    int balance = 1000;
    /**
     * These three fields and limit are overwritten from the chosen item on every send, so their
     * initial values are only defaults.
     */
    int giftCount = 2;
    int giftCoin = 10;
    boolean has_limit = false;
    int limit;
    SharedPreferences prefs;

    /**
     * Cleared and refilled on each successful getEvent; only the first element is ever shown.
     */
    List<EventNotification> listEvents = new ArrayList<>(); //get from api
    String giftName;
    String giftImageUrl;
    int idGift;
    /**
     * giftCoin times giftCount as an int, for example 10 coins times 3 gives 30.
     */
    int totalAmount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_content, container, false);
        // Must run before any bound view is touched, since it fills the @BindView fields used just
        // below.
        ButterKnife.bind(this, view);
        Log.i(TAG, "onCreateView");
        isGiftBoxVisible = true;

        // Uses the application context from FacebookSdk, so the prefs are read the same way
        // whatever activity hosts the fragment.
        prefs = FacebookSdk.getApplicationContext().getSharedPreferences("User", Context.MODE_PRIVATE);
        u_id = prefs.getString("u_id", null);
        u_token = prefs.getString("u_token", null);
        authorization = prefs.getString("authorization", null);

        // The closed spinner uses spinner_item_with_sortup while dropdown rows use spinner_item.
        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_with_sortup, giftCountArray);
        mArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        gSpinner.setAdapter(mArrayAdapter);

        FragmentManager manager = getActivity().getSupportFragmentManager();
        PagerAdapter adapter = new PagerAdapter(manager);
        gViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so it has to come before
        // setCustomTab. Otherwise getTabAt returns null and setCustomView throws.
        gTabLayout.setupWithViewPager(gViewPager);

        // A height of zero hides the selected-tab underline.
        gTabLayout.setSelectedTabIndicatorHeight(0);
        setCustomTab(gTabLayout, 0, "Upcoming");
        setCustomTab(gTabLayout, 1, "Completed");
        setCustomTab(gTabLayout, 2, "Completed");

        // Keeps the selected tab in step with swipes of the pager.
        gViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(gTabLayout));

        // A limit of 3 keeps the neighbouring pages alive instead of rebuilding them on each
        // swipe.
        gViewPager.setOffscreenPageLimit(3);
        gTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        btnGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSendOnClick();
            }
        });

        // Tapping the field outside the gift content closes the panel.
        gField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "OnGFieldClick");
                hideGiftBox();
            }
        });

        return view;
    }

    public void hideGiftBox() {
        Log.i(TAG, "hide");
        isGiftBoxVisible = false;
        // Pops the top entry of the fragment manager that holds this fragment; the flag is cleared
        // first so it is false even if nothing is popped.
        getFragmentManager().popBackStack();
    }

    /**
     * Copies the chosen item's id, name, image, price and limit into fields, then branches on
     * whether the item has events. With events, a count over the limit fetches events; otherwise
     * an amount above the balance opens the recharge dialog.
     */
    public void btnSendOnClick() {
        Log.i(TAG, "btnGiftSend");
        if (chooseCashShop) {
            Log.i(TAG, "chooseCashShop True");
            if (categoryGift.equals("basic")) {

                idGift = basicItem.getIdGifts();
                giftName = basicItem.getGiftsName();
                giftImageUrl = basicItem.getGiftsImage();
                // The same spinner parse appears in each branch; the value is one of the 1 to 9
                // entries.
                giftCount = Integer.parseInt(gSpinner.getSelectedItem().toString());
                giftCoin = basicItem.getGiftsCoin();
                totalAmount = giftCoin * giftCount;

                // Any event attached to the item turns on the per-send limit; getEvents must not
                // return null.
                if (basicItem.getEvents().size() > 0) {
                    has_limit = true;
                } else {
                    has_limit = false;
                }

                // Read even when has_limit is false, but only consulted in the event branch below.
                limit = basicItem.getGiftsLimit();

            } else if (categoryGift.equals("hot")) {

                idGift = hotItem.getIdGifts();
                giftName = hotItem.getGiftsName();
                giftImageUrl = hotItem.getGiftsImage();
                giftCount = Integer.parseInt(gSpinner.getSelectedItem().toString());
                giftCoin = hotItem.getGiftsCoin();
                totalAmount = giftCoin * giftCount;

                if (hotItem.getEvents().size() > 0) {
                    has_limit = true;
                } else {
                    has_limit = false;
                }
                limit = hotItem.getGiftsLimit();
            } else {

                idGift = premiumItem.getIdGifts();
                giftName = premiumItem.getGiftsName();
                giftImageUrl = premiumItem.getGiftsImage();
                giftCount = Integer.parseInt(gSpinner.getSelectedItem().toString());
                giftCoin = premiumItem.getGiftsCoin();
                totalAmount = giftCoin * giftCount;

                if (premiumItem.getEvents().size() > 0) {
                    has_limit = true;
                } else {
                    has_limit = false;
                }

                limit = premiumItem.getGiftsLimit();
            }

            if (has_limit) { // gift belongs to an event

                Log.i("has_limit", String.valueOf(has_limit));
                Log.i("balance", String.valueOf(balance));
                Log.i("amount", String.valueOf(totalAmount));

                // For example, with limit 3 and count 5 this fetches events and hides the field
                // instead of checking the balance.
                if (giftCount > limit) {
                    getEvent();
                    gField.setVisibility(View.GONE);

                } else if (giftCount <= limit) {

                    if (balance < totalAmount) {
                        gField.setVisibility(View.GONE);
                        callDialog();

                    } else {

                        // The remaining balance is only computed and logged here; balance itself
                        // is not reduced.
                        int data = balance - totalAmount;

                        Log.i(TAG, "remain coins:" + data + ", balance:" + balance + ", total Amount:" + totalAmount);
                    }
                }

            } else { // gift without event

                Log.i("has_limit", String.valueOf(has_limit));
                Log.i("balance", String.valueOf(balance));
                Log.i("amount", String.valueOf(totalAmount));

                // Example: balance 1000, coin 200, count 6 gives 1200, which exceeds the balance
                // and opens the recharge prompt.
                if (balance < totalAmount) {

                    gField.setVisibility(View.GONE);
                    callDialog();
                } else {
                    int remaining = balance - totalAmount;

                    Log.i(TAG, "remain coins:" + remaining + ", balance:" + balance + ", total Amount:" + totalAmount);

                    pubnubUserSender = new PubnubUserSender();
                    // Integer.parseInt throws NumberFormatException when u_id is null or not
                    // numeric.
                    pubnubUserSender.setIdUsers(Integer.parseInt(u_id));
                    pubnubUserSender.setUsersAvatar("https://images.example/public/images/useravatar/avatar.jpg");
                    pubnubUserSender.setUsersFirstName("Jane");
                    pubnubUserSender.setUsersLastName("Doe");
                }
            }

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Ignores pos and returns a new FragmentTransparent.
     */
    public static Fragment newInstance(int pos) {
        FragmentTransparent f = new FragmentTransparent();
        return f;
    }

    private void setCustomTab(TabLayout tabLayout, int pos, String titleTab) {
        // Inflated with a null parent, so the root's layout params are dropped, and it must be a
        // TextView or the cast throws ClassCastException.
        TextView tabTextView = (TextView) LayoutInflater.from(FacebookSdk.getApplicationContext()).inflate(R.layout.view_tab_label, null);
        tabTextView.setText(titleTab);
        tabLayout.getTabAt(pos).setCustomView(tabTextView);
    }

    public void getEvent() {
        // Requests events with arguments 1 and 10 asynchronously; Retrofit on Android delivers the
        // callback on the main thread, so dialogs can be shown directly.
        RetrofitServiceGeneratorNewApi.createService(ServiceApi.class).getEvents(1, 10).enqueue(new Callback<Event>() {
            @Override
            public void onResponse(Call<Event> call, Response<Event> response) {
                // The fragment may have been detached before the response came back, and the
                // dialog below needs an activity.
                if (getActivity() == null) return;
                Log.e(TAG, "onResponse: get event " + response.code());
                // Only status 200 is handled; any other code is logged and ignored.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: get event " + response.body().getMessage());
                    listEvents.clear();
                    listEvents.addAll(response.body().getSuccess());

                    if (listEvents.size() > 0) {
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationButton());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationImage());
                        // getEventNotificationCategories must be non-null or this logging line
                        // throws.
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationCategories().getEventNotificationCategoriesName());
                        Log.e(TAG, "onResponse: event " + listEvents.get(0).getEventNotificationUrl());

                        String eventName = listEvents.get(0).getEventName();
                        String button = listEvents.get(0).getEventNotificationButton();
                        String imageEvent = listEvents.get(0).getEventNotificationImage();
                        // Unlike the logging above, type comes from the notification types object
                        // and decides what the dialog button does.
                        String type = listEvents.get(0).getEventNotificationTypes().getEventNotificationTypesName();
                        String link = listEvents.get(0).getEventNotificationUrl();
                        String label = "";
                        String label2 = "";

                        showEventDialogs(eventName, button, imageEvent, type, link, label, label2);
                    }
                }
            }

            @Override
            public void onFailure(Call<Event> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    //this method for event dialog
    public void showEventDialogs(String nameEvent, String txt_button, String image, String type, String link, String label, String label2) {
        // Builds a non-cancellable dialog from event_box_dialog with an image, a close icon and
        // one action button.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.event_box_dialog); //content for event notification
        FrameLayout valentineBox = (FrameLayout) dialog.findViewById(R.id.valentine_box);
        ImageView imageClose = (ImageView) dialog.findViewById(R.id.close_image);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.image_event);
        Button button = (Button) dialog.findViewById(R.id.en_button);

        // Picasso loads the image asynchronously, showing the loading drawable until it arrives.
        Picasso.with(getActivity()).
                load(image).
                placeholder(R.drawable.loading).
                into(imageView);

        button.setText(txt_button);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "activity" opens BuyPackageActivity; any other type treats link as a web
                // address. Both paths cast the host to ExoPlayerActivity, which throws
                // ClassCastException under any other host.
                if (type.equals("activity")) {
                    ((ExoPlayerActivity) getActivity()).exitViewerRoom();
                    Intent num = new Intent(getActivity(), BuyPackageActivity.class);
                    startActivity(num);

                } else {
                    String url;

                    if (link.startsWith("https://") || link.startsWith("http://")) {
                        url = link;
                    } else {
                        url = "http://" + link;
                    }
                    ((ExoPlayerActivity) getActivity()).exitViewerRoom();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);

                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(url));
                    startActivity(webIntent);
                }

                dialog.dismiss();
            }
        });

        // The transparent background lets the layout's own shape show; the width fills the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing just this bit with &= ~ leaves the other window flags unchanged, so nothing
        // behind the dialog is dimmed.
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Back presses and outside taps do not close it; only the close icon or the action button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void callDialog() {
        Log.i("callDialog", "nuts entek");
        // Any exception while building or showing the dialog is caught and printed, so a failure
        // does not crash the send handler.
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.new_dialog);

            TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
            TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
            Button btn_negative = (Button) dialog.findViewById(R.id.btn_negative);
            Button btn_positive = (Button) dialog.findViewById(R.id.btn_positif);

            // Both strings pass through Rabbit.zg2uni before display.
            txt_title.setText(Rabbit.zg2uni("Recharge"));
            txt_message.setText(Rabbit.zg2uni("Recharge your nuts ?"));
            btn_negative.setText(R.string.cancel);
            btn_positive.setText(R.string.invitation_ok);

            btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Data.isNetworkAvailabe is checked first. With a connection it opens
                    // NewNutsActivity and finishes the host activity; without one, an alert dialog
                    // is shown instead.
                    if (Data.isNetworkAvailabe(getActivity())) {
                        Intent goToWallet = new Intent(getActivity(), NewNutsActivity.class);
                        startActivity(goToWallet);
                        getActivity().finish();
                    } else {
                        Data.dialogErrorHandler(getActivity(), getResources().getString(R.string.alert), getResources().getString(R.string.no_internet_connection));
                    }
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning replaces every existing window flag with FLAG_DIM_BEHIND alone, so this
            // prompt dims the screen behind it.
            wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
