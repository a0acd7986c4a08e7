/*
 * Feeds a RecyclerView from one list of Status entries, picking for each position an empty row, a
 * categories strip, a status card, a signed-in user card or a native ad row. getItemViewType
 * decides the row kind, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it from statusList, the stored preferences and the favorites storage.
 * Status cards decode their content once per bind and hand the text to copy, share and the
 * package-targeted send methods. Each of those actions can first pass through one shared
 * interstitial ad, gated by check(). Favorites are toggled against the list kept by
 * FavoritesStorage, and in favorites mode unfavorited entries are also removed from statusList.
 */
package com.alvinex.bongnews.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;
import com.alvinex.bongnews.R;
import com.alvinex.bongnews.entity.Category;
import com.alvinex.bongnews.entity.Status;
import com.alvinex.bongnews.manager.FavoritesStorage;
import com.alvinex.bongnews.manager.PrefManager;
import com.alvinex.bongnews.ui.StatusActivity;
import com.alvinex.bongnews.ui.UserActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * The adapter is raw-typed over RecyclerView.ViewHolder. onBindViewHolder recomputes the view type
 * for the position and casts the holder to the class that onCreateViewHolder builds for that type.
 */
public class StatusAdapter extends RecyclerView.Adapter {

    /**
     * Boxed flag read through StatusAdapter.this inside the like listeners, because a local
     * favorites list of the same name shadows it there.
     */
    private Boolean favorites = false;
    /**
     * Holds the native ad requested most recently for any ad row. Each bind of an ad row replaces
     * it, so only the holder's tag ties a given ad to its row.
     */
    private NativeAd nativeAd;
    private static final String COPY_ID = "com.android.copy";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String SHARE_ID = "com.android.all";
    private static final String WHATSAPP_ID = "com.whatsapp";
    /**
     * Backing data for every row. A null entry marks the categories row, and in favorites mode
     * entries are removed from this list in place.
     */
    private List<Status> statusList;
    /**
     * Handed to the inner adapter of each CategoriesHolder and not read anywhere else in this
     * class.
     */
    private List<Category> categoryList;
    private Activity activity;

    /**
     * One interstitial per adapter, shared by the copy and share buttons of every status row. A
     * new load is requested after each close.
     */
    private final InterstitialAd mInterstitialAd;
    /**
     * Ordered thresholds for format(). floorEntry picks the largest key not above the value, so
     * 999_999 maps to 1_000 and k, and 1_000_000 maps to M.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Requests the first interstitial during construction, before any row is bound, so an ad may
     * be ready by the first tap. The ad is built on the application context rather than on the
     * activity.
     */
    public StatusAdapter(List<Status> statusList, List<Category> categoryList, Activity activity) {
        mInterstitialAd = new InterstitialAd(activity.getApplication());
        mInterstitialAd.setAdUnitId(activity.getString(R.string.ad_unit_id_interstitial));
        requestNewInterstitial();
        this.statusList = statusList;
        this.categoryList = categoryList;
        this.activity = activity;
    }

    /**
     * With favorites set to true, unfavoriting a status also removes it from statusList, which
     * suits a list of favorites only.
     */
    public StatusAdapter(List<Status> statusList, List<Category> categoryList, Activity activity, Boolean favorites) {
        // Delegates so that the interstitial setup also runs for this form, then records the
        // favorites mode.
        this(statusList, categoryList, activity);
        this.favorites = favorites;
    }

    /**
     * Maps each type from getItemViewType to a layout and a holder: 0 empty, 1 categories, 2
     * status card, 3 user card, 200 native ad. Types 2 and 200 share StatusHolder, which reads the
     * type to decide which views to look up. Any other type leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.item_empty, parent, false);
                holder = new EmptyHolder(itemView);
                break;
            case 1:
                itemView = inflater.inflate(R.layout.item_categories, parent, false);
                holder = new CategoriesHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.item_status, parent, false);
                holder = new StatusHolder(itemView, viewType);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.item_user, parent, false);
                holder = new UsersHolder(itemView);
                break;
            case 200:
                itemView = inflater.inflate(R.layout.item_ads, parent, false);
                holder = new StatusHolder(itemView, viewType);
                break;

        }
        return holder;
    }

    /**
     * Picks the binding branch by recomputing the view type for the position. Types 0 and 1 need
     * nothing per position, because the categories strip is filled once in its holder's
     * constructor.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1:
                break;
            case 2:
                final StatusHolder holder = (StatusHolder) viewHolder;

                // Picasso shows the default profile drawable while loading and when the load
                // fails, so a recycled holder doesn't keep showing an earlier user's image.
                Picasso.with(activity.getApplicationContext()).load(statusList.get(position).getUserimage())
                        .error(R.drawable.profile)      // optional
                        .placeholder(R.drawable.profile)   // optional
                        .into(holder.circle_view_status_item_user);
                holder.text_view_status_item_name_user.setText(statusList.get(position).getCreated());
                holder.text_view_status_item_title.setText(statusList.get(position).getUser());

                // Decodes with DEFAULT flags and reads the bytes as UTF-8. Every action listener
                // below captures the resulting final text, while the click handler passes on the
                // still-encoded content.
                byte[] data = Base64.decode(statusList.get(position).getContent(), Base64.DEFAULT);
                final String text = new String(data, Charset.forName("UTF-8"));
                // The boxed count is cut to int before format() widens it to long. For example,
                // 15300 shows as 15k and 1500 shows as 1.5k.
                holder.text_view_downloads.setText(format(statusList.get(position).getCopied().intValue()));
                holder.auto_fit_text_view_item_status.setText(text);

                // Color.parseColor throws on a null or malformed color string. The cards then
                // fall back to dark grey, not the color of an earlier item on a recycled holder.
                try {
                    holder.card_view_item_status.setCardBackgroundColor(Color.parseColor(statusList.get(position).getBackground()));
                    holder.card_view_more_status_item.setCardBackgroundColor(Color.parseColor(statusList.get(position).getBackground()));
                } catch (Exception e) {
                    holder.card_view_item_status.setCardBackgroundColor(Color.DKGRAY);
                    holder.card_view_more_status_item.setCardBackgroundColor(Color.DKGRAY);
                }
                // Font codes 1 to 10 map to bundled asset files. Any other code keeps Font_1, and
                // code 4 is the only .otf file.
                String font = "fonts/Font_1.ttf";
                switch (statusList.get(position).getFont()) {
                    case 1:
                        font = "fonts/Font_1.ttf";
                        break;
                    case 2:
                        font = "fonts/Font_2.ttf";
                        break;
                    case 3:
                        font = "fonts/Font_3.ttf";
                        break;
                    case 4:
                        font = "fonts/Font_4.otf";
                        break;
                    case 5:
                        font = "fonts/Font_5.ttf";
                        break;
                    case 6:
                        font = "fonts/Font_6.ttf";
                        break;
                    case 7:
                        font = "fonts/Font_7.ttf";
                        break;
                    case 8:
                        font = "fonts/Font_8.ttf";
                        break;
                    case 9:
                        font = "fonts/Font_9.ttf";
                        break;
                    case 10:
                        font = "fonts/Font_10.ttf";
                        break;
                    default:

                }
                // createFromAsset builds a new Typeface on every bind, and the status text is
                // drawn bold in that face.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), font);
                holder.auto_fit_text_view_item_status.setTypeface(typeface, Typeface.BOLD);


                // Both branches set visibility on every bind, so a recycled holder doesn't keep
                // the review panel of the item it showed before.
                if (statusList.get(position).getReview()) {
                    holder.relative_layout_status_item_review.setVisibility(View.VISIBLE);
                } else {
                    holder.relative_layout_status_item_review.setVisibility(View.GONE);
                }

                // Passes each field of the entry as a separate extra. The position used is the one
                // captured when this row was bound.
                holder.auto_fit_text_view_item_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), StatusActivity.class);
                        intent.putExtra("id", statusList.get(position).getId());
                        intent.putExtra("content", statusList.get(position).getContent());
                        intent.putExtra("userid", statusList.get(position).getUserid());
                        intent.putExtra("user", statusList.get(position).getUser());
                        intent.putExtra("created", statusList.get(position).getCreated());
                        intent.putExtra("comment", statusList.get(position).getComment());
                        intent.putExtra("userimage", statusList.get(position).getUserimage());
                        intent.putExtra("background", statusList.get(position).getBackground());
                        intent.putExtra("font", statusList.get(position).getFont());
                        intent.putExtra("copied", statusList.get(position).getCopied());
                        intent.putExtra("comments", statusList.get(position).getComments());
                        intent.putExtra("like", statusList.get(position).getLike());
                        intent.putExtra("love", statusList.get(position).getLove());
                        intent.putExtra("angry", statusList.get(position).getAngry());
                        intent.putExtra("haha", statusList.get(position).getHaha());
                        intent.putExtra("woow", statusList.get(position).getWoow());
                        intent.putExtra("sad", statusList.get(position).getSad());
                        activity.startActivity(intent);
                        // Called right after startActivity so the custom enter and exit animations
                        // replace the default transition.
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                });

                // Each action button is a LikeButton used as a plain trigger. The action runs when
                // its animation ends, and setLiked(false) resets the button so the next tap
                // animates again. The five action listeners differ only in the method they finally
                // call.
                holder.like_button_copy_status_item.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        holder.like_button_copy_status_item.setLiked(false);
                        // The action waits for onAdClosed only when an ad is loaded and check()
                        // allows one now; otherwise it runs at once. The listener is attached
                        // after show() and replaces the one set by any earlier tap, since all rows
                        // share mInterstitialAd. Requesting a new ad on close lets a later allowed
                        // tap find one loaded.
                        if (mInterstitialAd.isLoaded()) {
                            if (check()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        requestNewInterstitial();
                                        copy(text);
                                    }
                                });
                            } else {
                                copy(text);
                            }
                        } else {
                            copy(text);
                        }
                    }
                });

                // Same ad-gated flow as the copy button, ending in share().
                holder.like_button_share_status_item.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        holder.like_button_share_status_item.setLiked(false);
                        if (mInterstitialAd.isLoaded()) {
                            if (check()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        requestNewInterstitial();
                                        share(text);
                                    }
                                });
                            } else {
                                share(text);
                            }
                        } else {
                            share(text);
                        }
                    }
                });

                // Same ad-gated flow, ending in shareHike().
                holder.like_button_hike_status_item.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        holder.like_button_hike_status_item.setLiked(false);
                        if (mInterstitialAd.isLoaded()) {
                            if (check()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        requestNewInterstitial();
                                        shareHike(text);
                                    }
                                });
                            } else {
                                shareHike(text);
                            }
                        } else {
                            shareHike(text);
                        }
                    }
                });

                // Same ad-gated flow, ending in shareMessenger().
                holder.like_button_messenger_status_item.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        holder.like_button_messenger_status_item.setLiked(false);
                        if (mInterstitialAd.isLoaded()) {
                            if (check()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        requestNewInterstitial();
                                        shareMessenger(text);
                                    }
                                });
                            } else {
                                shareMessenger(text);
                            }
                        } else {
                            shareMessenger(text);
                        }
                    }
                });

                // Same ad-gated flow, ending in shareWhatsapp().
                holder.like_button_whatsapp_status_item.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        holder.like_button_whatsapp_status_item.setLiked(false);
                        if (mInterstitialAd.isLoaded()) {
                            if (check()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        requestNewInterstitial();
                                        shareWhatsapp(text);
                                    }
                                });
                            } else {
                                shareWhatsapp(text);
                            }
                        } else {
                            shareWhatsapp(text);
                        }
                    }
                });

                // Reads the stored favorites on each bind to set the heart state, treating a null
                // result as an empty list. Entries match by id with equals, so a stored entry
                // counts even when its other fields differ from the entry in statusList.
                final FavoritesStorage storageFavorites = new FavoritesStorage(activity.getApplicationContext());
                List<Status> favorites = storageFavorites.loadStatusFavorites();
                Boolean status = false;
                if (favorites == null)
                    favorites = new ArrayList<>();

                for (int i = 0; i < favorites.size(); i++) {
                    if (favorites.get(i).getId().equals(statusList.get(position).getId())) status = true;
                }
                if (!status)
                    holder.like_button_fav_status_item.setLiked(false);
                else
                    holder.like_button_fav_status_item.setLiked(true);

                // liked and unLiked run the same toggle. Each reloads the stored list and flips
                // membership by id, so the stored list decides the outcome rather than the
                // direction the button reports. setLiked then brings the button into line with the
                // stored result.
                holder.like_button_fav_status_item.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        List<Status> favorites = storageFavorites.loadStatusFavorites();
                        Boolean status = false;
                        if (favorites == null)
                            favorites = new ArrayList<>();

                        for (int i = 0; i < favorites.size(); i++) {
                            if (favorites.get(i).getId().equals(statusList.get(position).getId())) status = true;
                        }
                        if (!status) {
                            // Adds the entry by copying into a fresh list, appending the entry
                            // from statusList and storing the whole list back. For example, stored
                            // ids [4, 9] plus id 7 become [4, 9, 7].
                            List<Status> favoriteList = new ArrayList<>();
                            for (int i = 0; i < favorites.size(); i++) {
                                favoriteList.add(favorites.get(i));
                            }
                            favoriteList.add(statusList.get(position));
                            storageFavorites.storeStatus(favoriteList);
                            holder.like_button_fav_status_item.setLiked(true);
                        } else {
                            // Keeps every stored entry whose id differs, so all copies of this id
                            // are dropped together.
                            List<Status> favoriteList = new ArrayList<>();
                            for (int i = 0; i < favorites.size(); i++) {
                                if (!favorites.get(i).getId().equals(statusList.get(position).getId())) {
                                    favoriteList.add(favorites.get(i));
                                }
                            }
                            // In favorites mode the row leaves the visible list too.
                            // notifyDataSetChanged rebinds every row, so each listener captures
                            // the shifted positions.
                            if (StatusAdapter.this.favorites) {
                                statusList.remove(position);
                                notifyDataSetChanged();
                            }
                            storageFavorites.storeStatus(favoriteList);
                            holder.like_button_fav_status_item.setLiked(false);
                        }
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        List<Status> favorites = storageFavorites.loadStatusFavorites();
                        Boolean status = false;
                        if (favorites == null)
                            favorites = new ArrayList<>();

                        for (int i = 0; i < favorites.size(); i++) {
                            if (favorites.get(i).getId().equals(statusList.get(position).getId())) status = true;
                        }
                        if (!status) {
                            List<Status> favoriteList = new ArrayList<>();
                            for (int i = 0; i < favorites.size(); i++) {
                                favoriteList.add(favorites.get(i));
                            }
                            favoriteList.add(statusList.get(position));
                            storageFavorites.storeStatus(favoriteList);
                            holder.like_button_fav_status_item.setLiked(true);
                        } else {
                            List<Status> favoriteList = new ArrayList<>();
                            for (int i = 0; i < favorites.size(); i++) {
                                if (!favorites.get(i).getId().equals(statusList.get(position).getId())) {
                                    favoriteList.add(favorites.get(i));
                                }
                            }
                            // Same favorites-mode removal as in liked.
                            if (StatusAdapter.this.favorites) {
                                statusList.remove(position);
                                notifyDataSetChanged();
                            }
                            storageFavorites.storeStatus(favoriteList);
                            holder.like_button_fav_status_item.setLiked(false);
                        }
                    }
                });
                break;
            case 3:
                // Reads the login state from preferences on each bind. When LOGGED isn't exactly
                // TRUE, the name and image views are not touched.
                final PrefManager prf = new PrefManager(activity.getApplicationContext());
                UsersHolder usersHolder = (UsersHolder) viewHolder;
                if (prf.getString("LOGGED").equals("TRUE")) {
                    usersHolder.text_view_profile_me_fragment.setText(prf.getString("NAME_USER"));
                    // The profile image is scaled to 200 by 200 and centre-cropped for the
                    // circular view, with the default profile drawable as placeholder and on
                    // error.
                    Picasso.with(activity.getApplicationContext())
                            .load(prf.getString("IMAGE_USER"))
                            .placeholder(R.drawable.profile)
                            .error(R.drawable.profile)
                            .resize(200, 200)
                            .centerCrop()
                            .into(usersHolder.image_view_profile_me_fragment);
                }
                usersHolder.card_view_item_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a signed-in user there is no profile to open and no ID_USER.
                        if (!prf.getString("LOGGED").equals("TRUE")) {
                            return;
                        }
                        Intent intent = new Intent(activity.getApplicationContext(), UserActivity.class);
                        // ID_USER is stored as a string and parsed to int for the extra. The from
                        // extra is set to me for this launch.
                        intent.putExtra("id", Integer.parseInt(prf.getString("ID_USER")));
                        intent.putExtra("image", prf.getString("IMAGE_USER"));
                        intent.putExtra("name", prf.getString("NAME_USER"));
                        intent.putExtra("from", "me");
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                });
                break;
            case 200:
                // Ad rows are StatusHolders built with type 200, so only their ad views are set.
                StatusHolder adsHolder = (StatusHolder) viewHolder;
                // Each ad row holder is tagged with the ad requested for it last, so a rebound
                // or recycled holder ignores an earlier request that completes afterwards.
                nativeAd = new NativeAd(activity, "YOUR_NATIVE_AD_PLACEMENT_ID");
                adsHolder.itemView.setTag(nativeAd);
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only the error code is logged, and the holder is left as it was.
                        Log.e("FBERROR::", String.valueOf(adError.getErrorCode()));
                    }

                    // Only the ad requested last is shown in this holder
                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("FBLOAD:::", "LOAD");
                        if (adsHolder.itemView.getTag() != ad) {
                            return;
                        }
                        inflateAd((NativeAd) ad, adsHolder);
                    }

                    // Called when a click happens on an internal link, e.g. advertiser information
                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    // Called when an impression is logged for a given Ad.
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                });
                // The load starts only after the tag and listener are in place, so even a load
                // that completes at once finds both set.
                nativeAd.loadAd();
        }
    }


    /**
     * Fills an ad row's views from a loaded native ad and registers them with the ad SDK for
     * clicks and impressions. It is reached only from onAdLoaded once the holder's tag matches the
     * ad.
     */
    private void inflateAd(NativeAd nativeAd, StatusHolder holder) {

        nativeAd.unregisterView();

        // Create options view, passing true to include the AdChoices icon
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        // The AdChoices icon of an earlier ad in this holder is removed first.
        holder.adChoicesContainer.removeAllViews();
        holder.adChoicesContainer.addView(adChoicesView, 0);

        // Every text field is set for each ad, so no text from an earlier ad remains in a recycled
        // holder.
        holder.nativeAdTitle.setText(nativeAd.getAdvertiserName());
        holder.nativeAdBody.setText(nativeAd.getAdBodyText());
        holder.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift between
        // ads with and without a call to action.
        holder.nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        holder.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        holder.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.nativeAdTitle);
        clickableViews.add(holder.nativeAdCallToAction);


        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                holder.adChoicesContainer,
                holder.nativeAdMedia,
                holder.nativeAdIcon,
                clickableViews);
    }

    /**
     * Counts every entry, including null markers and positions that getItemViewType turns into ad
     * rows, so an ad replaces an item rather than being inserted next to it.
     */
    @Override
    public int getItemCount() {
        return statusList.size();
    }

    /**
     * A null entry is the categories row. Otherwise every eleventh position after the first (11,
     * 22, 33 and so on) becomes an ad row, whatever the entry holds, and the other positions use
     * the entry's own view type. The null check comes first, so a null at position 11 is still a
     * categories row.
     */
    @Override
    public int getItemViewType(int position) {
        if (statusList.get(position) == null) {
            return 1;
        } else {
            if ((position % 11 == 0) && (position != 0)) {
                return 200;
            } else {
                return statusList.get(position).getViewType();
            }
        }
    }

    /**
     * An inner class, so it can reach activity and categoryList. Its horizontal list and adapter
     * are built once here, and onBindViewHolder does nothing for this row.
     */
    public class CategoriesHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_view_item_categories;
        private final LinearLayoutManager linearLayoutManager;
        private final CategoryStatusAdapter categoryStatusAdapter;

        public CategoriesHolder(View itemView) {
            super(itemView);
            linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            categoryStatusAdapter = new CategoryStatusAdapter(categoryList, activity);
            recycler_view_item_categories = (RecyclerView) itemView.findViewById(R.id.recycler_view_item_categories);
            // Tells the inner RecyclerView that its size doesn't depend on its content, so item
            // changes don't force a full relayout of it.
            recycler_view_item_categories.setHasFixedSize(true);
            recycler_view_item_categories.setAdapter(categoryStatusAdapter);
            recycler_view_item_categories.setLayoutManager(linearLayoutManager);
        }
    }

    public static class AdsHolder extends RecyclerView.ViewHolder {
        private final TextView nativeAdTitle;
        private final TextView nativeAdSocialContext;
        private final TextView nativeAdBody;
        private final TextView sponsoredLabel;
        private final Button nativeAdCallToAction;
        private final MediaView nativeAdMedia;
        private final LinearLayout adChoicesContainer;
        private final AdIconView nativeAdIcon;

        public AdsHolder(View itemView) {
            super(itemView);
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
            nativeAdIcon = (AdIconView) itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            nativeAdMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            nativeAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            sponsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
        }
    }

    /**
     * One holder class for two layouts. Type 2 looks up the status card fields and any other type
     * looks up the ad fields, while the set not looked up stays null. Being static, it holds no
     * reference to the adapter.
     */
    public static class StatusHolder extends RecyclerView.ViewHolder {
        private CircleImageView circle_view_status_item_user;
        private RelativeLayout relative_layout_status_item_review;
        private TextView text_view_status_item_title, text_view_status_item_name_user;
        private EmojiconTextView auto_fit_text_view_item_status;
        private LikeButton like_button_copy_status_item, like_button_share_status_item, like_button_hike_status_item,
                like_button_messenger_status_item, like_button_whatsapp_status_item, like_button_fav_status_item;
        private CardView card_view_item_status, card_view_more_status_item;
        private TextView text_view_downloads;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private TextView nativeAdBody;
        private TextView sponsoredLabel;
        private Button nativeAdCallToAction;
        private MediaView nativeAdMedia;
        private LinearLayout adChoicesContainer;
        private LinearLayout ad_unit;
        private AdIconView nativeAdIcon;

        public StatusHolder(View itemView, int type) {
            super(itemView);
            if (type == 2) {
                circle_view_status_item_user = (CircleImageView) itemView.findViewById(R.id.circle_view_status_item_user);
                relative_layout_status_item_review = (RelativeLayout) itemView.findViewById(R.id.relative_layout_status_item_review);
                text_view_status_item_title = (TextView) itemView.findViewById(R.id.text_view_status_item_title);
                text_view_status_item_name_user = (TextView) itemView.findViewById(R.id.text_view_status_item_name_user);
                auto_fit_text_view_item_status = (EmojiconTextView) itemView.findViewById(R.id.auto_fit_text_view_item_status);
                like_button_copy_status_item = (LikeButton) itemView.findViewById(R.id.like_button_copy_status_item);
                like_button_share_status_item = (LikeButton) itemView.findViewById(R.id.like_button_share_status_item);
                like_button_hike_status_item = (LikeButton) itemView.findViewById(R.id.like_button_hike_status_item);
                like_button_messenger_status_item = (LikeButton) itemView.findViewById(R.id.like_button_messenger_status_item);
                like_button_whatsapp_status_item = (LikeButton) itemView.findViewById(R.id.like_button_whatsapp_status_item);
                like_button_fav_status_item = (LikeButton) itemView.findViewById(R.id.like_button_fav_status_item);
                text_view_downloads = (TextView) itemView.findViewById(R.id.text_view_downloads);
                card_view_item_status = (CardView) itemView.findViewById(R.id.card_view_item_status);
                card_view_more_status_item = (CardView) itemView.findViewById(R.id.card_view_more_status_item);
            } else {
                adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
                ad_unit = (LinearLayout) itemView.findViewById(R.id.ad_unit);
                nativeAdIcon = (AdIconView) itemView.findViewById(R.id.native_ad_icon);
                nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
                nativeAdMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
                nativeAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
                nativeAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
                sponsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
                nativeAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            }
        }
    }

    /**
     * Holds the views of the signed-in user card. Its content and click handling are set on each
     * bind.
     */
    public class UsersHolder extends RecyclerView.ViewHolder {
        private final TextView text_view_profile_me_fragment;
        private final CircleImageView image_view_profile_me_fragment;
        private final CardView card_view_item_user;

        public UsersHolder(View itemView) {
            super(itemView);
            card_view_item_user = (CardView) itemView.findViewById(R.id.card_view_item_user);
            text_view_profile_me_fragment = (TextView) itemView.findViewById(R.id.text_view_profile_me_fragment);
            image_view_profile_me_fragment = (CircleImageView) itemView.findViewById(R.id.image_view_profile_me_fragment);
        }
    }

    /**
     * Row for view type 0, with no views to bind.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * setPackage limits ACTION_SEND to the package in WHATSAPP_ID. When no activity there handles
     * it, startActivity throws ActivityNotFoundException, which becomes an error toast.
     */
    public void shareWhatsapp(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setPackage(WHATSAPP_ID);
        sendIntent.setType("text/plain");
        // The shared text is the decoded status, a blank line, then the download_more_from_link
        // string. The copy action and the other sends build the same text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + activity.getResources().getString(R.string.download_more_from_link));
        try {
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toasty.error(activity.getApplicationContext(), "Whatsapp have not been installed", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Same targeted send as shareWhatsapp, using HIKE_ID and its own error toast.
     */
    public void shareHike(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage(HIKE_ID);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + activity.getResources().getString(R.string.download_more_from_link));
        try {
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toasty.error(activity.getApplicationContext(), "Hike have not been installed", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Same targeted send as shareWhatsapp, using MESSENGER_ID and its own error toast.
     */
    public void shareMessenger(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage(MESSENGER_ID);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + activity.getResources().getString(R.string.download_more_from_link));
        try {
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toasty.error(activity.getApplicationContext(), "Messenger have not been installed", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Puts the status plus the download-link text on the clipboard under an empty clip label, then
     * confirms with an info toast.
     */
    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text + "\n\n" + activity.getResources().getString(R.string.download_more_from_link));
        clipboard.setPrimaryClip(clip);
        Toasty.info(activity.getApplicationContext(), "Status has been copied to clipboard", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Unlike the targeted sends, this one sets no package and wraps the intent in a chooser titled
     * Share to.
     */
    public void share(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + activity.getResources().getString(R.string.download_more_from_link));
        activity.startActivity(Intent.createChooser(sendIntent, "Share to "));
    }

    /**
     * Shortens a count to at most one decimal plus a suffix. Examples: 999 stays 999, 2000 gives
     * 2k, 1_500_000 gives 1.5M, and -1500 becomes a minus sign plus format(1500), giving -1.5k.
     */
    public static String format(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Keeps one decimal digit by dividing by a tenth of the threshold. For 1234, floorEntry
        // gives 1000 "k", 1234 / 100 = 12, so the output is "1.2k". For 15000, 15000 / 100 = 150,
        // so the output is "15k".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is kept only when the scaled value is under 100, that is under ten units of
        // the suffix, and its tenth digit isn't zero. For example, 20 gives 2.0, which equals 2,
        // so the output is 2k; 125 is not under 100, so it gives 12k.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Starts an asynchronous load with a default request. isLoaded stays false until the load
     * finishes, so taps in between run their action without an ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Decides whether an interstitial may show now, and when it may, stamps the current time so
     * the next ad has to wait again. It returns false for any SUBSCRIBED value other than FALSE,
     * and on the call that finds LAST_DATE_ADS empty and stores the current time there.
     */
    public boolean check() {
        PrefManager prf = new PrefManager(activity.getApplicationContext());
        if (!prf.getString("SUBSCRIBED").equals("FALSE")) {
            return false;
        }

        Calendar cal = Calendar.getInstance();
        // The stamp is stored as local-time text in this pattern and parsed back below with the
        // same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String DATE_TIME = sdf.format(cal.getTime());
        if (prf.getString("LAST_DATE_ADS").equals("")) {
            prf.setString("LAST_DATE_ADS", DATE_TIME);
        } else {
            String trial_date = prf.getString("LAST_DATE_ADS");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date oldDate = format.parse(trial_date);
                System.out.println(oldDate);
                Date currentDate = new Date();
                long diff = currentDate.getTime() - oldDate.getTime();
                long seconds = diff / 1000;
                // AD_MOB_TIME is a string resource read as whole seconds. With 60, for example, a
                // tap 61 seconds after the last stamp shows an ad and restamps, while a tap at
                // exactly 60 seconds does not.
                if ((seconds > Integer.parseInt(activity.getResources().getString(R.string.AD_MOB_TIME)))) {
                    prf.setString("LAST_DATE_ADS", DATE_TIME);
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                // On a parse failure the stamp is not updated, and the method falls through to
                // return false.
                e.printStackTrace();
            }
        }
        return false;
    }
}
