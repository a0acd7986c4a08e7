/*
 * Runs MainActivity under Robolectric against the real assets and the libraries built here, then
 * drives rows as a user would. start builds the activity; row scrolls to a position and lays the
 * list out at 480x800 so that row's view holder exists; text and tap then act on a view inside it.
 * Preferences and the clipboard belong to the test's application, so a value written in one step
 * carries into the next start within the same test.
 */
package com.alvinex.bongnews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvinex.bongnews.R;
import com.alvinex.bongnews.entity.Status;
import com.alvinex.bongnews.manager.FavoritesStorage;
import com.alvinex.bongnews.manager.PrefManager;
import com.google.gson.Gson;
import com.like.LikeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the first status in statuses.json; it sits at position 1 when no user row is shown.
     */
    private static final String FIRST = "Smile, it confuses people.";
    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefManager prf = new PrefManager(context);
    private MainActivity activity;
    private RecyclerView list;

    private void start(Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so the adapter is
        // attached when this returns. A null intent gives the main list, because the favorites
        // extra reads as false.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycler_view_main);
    }

    private View row(int position) {
        // Only laid-out positions have view holders. Scrolling, measuring and laying out makes
        // this position's row exist; otherwise findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing was copied, which the interstitial test uses to see that a
        // copy has not run yet.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    private String shared(String text) {
        // Every copy and share appends this download line after a blank line.
        return text + "\n\n" + context.getString(R.string.download_more_from_link);
    }

    @Test
    public void startShowsCategoriesStatusesAndAds() {
        start(null);
        // The count covers the categories row and the ad rows as well as the statuses; there is no
        // user row because LOGGED is unset.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("FALSE", prf.getString("SUBSCRIBED"));
        RecyclerView categories = (RecyclerView) row(0).findViewById(R.id.recycler_view_item_categories);
        assertEquals(5, categories.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(1));
        assertEquals(FIRST, text(1, R.id.auto_fit_text_view_item_status));
        assertEquals("Amina", text(1, R.id.text_view_status_item_title));
        // The view with this id shows the created value.
        assertEquals("2026-12-01", text(1, R.id.text_view_status_item_name_user));
        assertEquals("1.2k", text(2, R.id.text_view_downloads));
        // The background string becomes an opaque card colour.
        assertEquals(0xFF3F51B5, ((CardView) row(1).findViewById(R.id.card_view_item_status)).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.GONE, row(1).findViewById(R.id.relative_layout_status_item_review).getVisibility());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.relative_layout_status_item_review).getVisibility());
        // View type 200 marks a native ad row, which the NativeAd used here fills with fixed text.
        assertEquals(200, list.getAdapter().getItemViewType(11));
        assertEquals("Advertiser", text(11, R.id.native_ad_title));
        // Position 12 is a status again, so the ad row is inserted between statuses rather than
        // replacing one.
        assertEquals("Every day is a second chance.", text(12, R.id.auto_fit_text_view_item_status));
    }

    @Test
    public void userRowShowsOnlyWhenLoggedAndOpensUserActivity() {
        start(null);
        assertEquals(2, list.getAdapter().getItemViewType(1));
        prf.setString("LOGGED", "TRUE");
        prf.setString("ID_USER", "7");
        prf.setString("NAME_USER", "Lina");
        prf.setString("IMAGE_USER", "android.resource://com.alvinex.bongnews/drawable/profile");
        // A fresh activity is needed because MainActivity reads LOGGED only in onCreate.
        start(null);
        assertEquals(3, list.getAdapter().getItemViewType(1));
        assertEquals("Lina", text(1, R.id.text_view_profile_me_fragment));
        tap(1, R.id.card_view_item_user);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        // The stored string "7" arrives as the int extra 7.
        assertEquals(7, intent.getIntExtra("id", 0));
        assertEquals("Lina", intent.getStringExtra("name"));
        assertEquals("android.resource://com.alvinex.bongnews/drawable/profile", intent.getStringExtra("image"));
        assertEquals("me", intent.getStringExtra("from"));

        // Signed out while the row is shown: the tap opens nothing.
        prf.setString("LOGGED", "FALSE");
        prf.setString("ID_USER", "");
        tap(1, R.id.card_view_item_user);
        // The earlier started intent was already taken above, so null here means this tap started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingStatusOpensStatusActivity() {
        start(null);
        tap(1, R.id.auto_fit_text_view_item_status);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), intent.getComponent().getClassName());
        // The status id travels as an int extra.
        assertEquals(1, intent.getIntExtra("id", 0));
        // Starting StatusActivity with the same intent checks that the Base64 content extra
        // decodes back to the text the list shows.
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        assertEquals(FIRST, ((TextView) status.findViewById(R.id.text_view_status_content)).getText().toString());
        assertEquals("Amina", ((TextView) status.findViewById(R.id.text_view_status_user)).getText().toString());
    }

    @Test
    public void copyAndShare() {
        start(null);
        // The first copy only records LAST_DATE_ADS, so no interstitial delays it and the
        // clipboard is filled at once.
        tap(1, R.id.like_button_copy_status_item);
        assertEquals(shared(FIRST), clip());
        assertEquals("Status has been copied to clipboard", ShadowToast.getTextOfLatestToast());

        // Share wraps an ACTION_SEND in a chooser, and the text is read from the inner intent.
        tap(1, R.id.like_button_share_status_item);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shared(FIRST), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void targetedSharesGoToTheirAppOrToastWhenMissing() {
        start(null);
        int[] buttons = {R.id.like_button_whatsapp_status_item, R.id.like_button_hike_status_item, R.id.like_button_messenger_status_item};
        String[] packages = {"com.whatsapp", "com.bsb.hike", "com.facebook.orca"};
        String[] toasts = {"Whatsapp have not been installed", "Hike have not been installed", "Messenger have not been installed"};
        // Activity checks are off by default, so each targeted send is recorded with its package
        // even though no such app is installed.
        for (int i = 0; i < 3; i++) {
            tap(1, buttons[i]);
            Intent send = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertEquals(shared(FIRST), send.getStringExtra(Intent.EXTRA_TEXT));
        }
        // With the checks on, starting an intent that nothing handles throws
        // ActivityNotFoundException, and each tap must end in its own not-installed toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (int i = 0; i < 3; i++) {
            tap(1, buttons[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void favoriteIsStoredKeptAndRemoved() {
        start(null);
        FavoritesStorage storage = new FavoritesStorage(context);
        // A fresh list shows the status unfavorited because nothing is stored yet.
        assertFalse(((LikeButton) row(1).findViewById(R.id.like_button_fav_status_item)).isLiked());
        tap(1, R.id.like_button_fav_status_item);
        // The tap stores the status at once.
        assertEquals(Integer.valueOf(1), storage.loadStatusFavorites().get(0).getId());

        // A new activity binds from storage, so the button comes back liked.
        start(null);
        assertTrue(((LikeButton) row(1).findViewById(R.id.like_button_fav_status_item)).isLiked());
        tap(1, R.id.like_button_fav_status_item);
        // Unliking stores the list without the status, which leaves an empty list rather than
        // null.
        assertTrue(storage.loadStatusFavorites().isEmpty());
        assertFalse(((LikeButton) row(1).findViewById(R.id.like_button_fav_status_item)).isLiked());
    }

    @Test
    public void favoritesListShowsStoredAndDropsUnfavorited() {
        start(null);
        tap(1, R.id.like_button_fav_status_item);
        tap(2, R.id.like_button_fav_status_item);
        // The button starts a second MainActivity with favorites set; Robolectric only records
        // that intent, so start builds the activity from it.
        activity.findViewById(R.id.button_favorites).performClick();
        start(shadowOf(activity).getNextStartedActivity());
        // Favorites mode has no header rows, so the two stored statuses sit at positions 0 and 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(FIRST, text(0, R.id.auto_fit_text_view_item_status));
        // Unfavoriting here removes both the row and the stored entry, which moves the second
        // status to position 0.
        tap(0, R.id.like_button_fav_status_item);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Life is short, eat dessert first.", text(0, R.id.auto_fit_text_view_item_status));
        assertEquals(1, new FavoritesStorage(context).loadStatusFavorites().size());
    }

    @Test
    public void statusWithBadBackgroundStillShows() {
        // This JSON is hand-written: user fields and most counters are missing and stay null, the
        // background is not a colour, and the content is Base64.
        Status status = new Gson().fromJson("{\"id\":9,\"content\":\"SGk=\",\"background\":\"blue-ish\",\"font\":42,\"copied\":5,\"review\":false}", Status.class);
        new FavoritesStorage(context).storeStatus(Arrays.asList(status));
        start(new Intent(context, MainActivity.class).putExtra("favorites", true));
        // The row still binds despite the unparsable background and the null fields, and shows the
        // decoded content.
        assertEquals("Hi", text(0, R.id.auto_fit_text_view_item_status));
    }

    @Test
    public void interstitialGate() {
        start(null);
        // First tap: only the time is recorded, the copy runs at once.
        tap(1, R.id.like_button_copy_status_item);
        assertEquals(shared(FIRST), clip());
        // The time is stored as text in the same yyyy-MM-dd HH:mm:ss form the test writes below.
        String first = prf.getString("LAST_DATE_ADS");
        assertNotEquals("", first);

        // Younger than AD_MOB_TIME: no interstitial, the copy runs at once.
        clearClip();
        tap(2, R.id.like_button_copy_status_item);
        assertEquals(shared("Life is short, eat dessert first."), clip());
        assertEquals(first, prf.getString("LAST_DATE_ADS"));

        // Older: the interstitial shows, the copy runs only when it closes.
        clearClip();
        // This time is two minutes old, which passes AD_MOB_TIME while the immediate second tap
        // above did not.
        String old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 120_000));
        prf.setString("LAST_DATE_ADS", old);
        tap(1, R.id.like_button_copy_status_item);
        // The copy waits for onAdClosed, which the InterstitialAd used here posts to the main
        // looper, so nothing is copied yet.
        assertNull(clip());
        // Running the looper delivers onAdClosed, and the copy runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shared(FIRST), clip());
        // Closing the ad records a new time.
        assertNotEquals(old, prf.getString("LAST_DATE_ADS"));

        // Subscribed: never an interstitial, the time is left alone.
        clearClip();
        prf.setString("SUBSCRIBED", "TRUE");
        prf.setString("LAST_DATE_ADS", old);
        tap(1, R.id.like_button_copy_status_item);
        assertEquals(shared(FIRST), clip());
        assertEquals(old, prf.getString("LAST_DATE_ADS"));
    }

    private void clearClip() {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
    }
}
