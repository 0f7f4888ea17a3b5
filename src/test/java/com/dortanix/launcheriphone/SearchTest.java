/*
 * Checks search on the launcher's home screen under Robolectric, along with the world-clock sheet
 * and the crop started by HomeActivity's image requests. startHome builds a fresh HomeActivity for
 * each test. Before that it registers one SQLite-backed provider class under two authorities, so
 * contact and file rows come from known data. Tests open search with a simulated downward swipe,
 * type text and then idle the main looper. Answers that arrive from other threads are awaited with
 * waitFor. Started activities, requests for a result and their answers all go through Robolectric
 * shadows.
 */
package com.dortanix.launcheriphone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.clock.TimeZoneInfo;
import app.drag.AppPager;
import app.launcher.AppInfo2;
import app.search.SearchOverlay;
import search.SearchView;
import searchpanel.SuggestionPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search on the home screen (apps, contacts, files, web, voice), the world-clock sheet, and the
 * crop replacement behind HomeActivity's image requests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    /**
     * The application under test. Permission grants, started intents and cache files for picked
     * images all go through it.
     */
    private Application app;
    /**
     * A new home screen is built for each test by startHome.
     */
    private HomeActivity home;
    /**
     * The home screen's workspace pager. The helpers send touches to its swipe listener and read
     * its root layout and search view from it.
     */
    private AppPager pager;

    /** The contacts and media providers of a device: rows in SQLite, read with the caller's own query. */
    public static class Provider extends ContentProvider {
        /** The authority of each query asked, in order. */
        static final List<String> ASKED = Collections.synchronizedList(new ArrayList<>());
        /**
         * Each Provider instance gets its own in-memory database. The two registered authorities
         * therefore each hold a separate copy of both tables.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes an in-memory database that lives only as long as this provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (display_name, data1, photo_uri, starred INTEGER)");
            // Anna Berg is the only starred row, so the starred-contacts card should list her
            // alone. Only Bob Marsh matches the query "bob".
            db.execSQL("INSERT INTO contacts VALUES ('Anna Berg', '555-0101', NULL, 1), ('Bob Marsh', '555-0102', NULL, 0)");
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _display_name, mime_type, date_modified)");
            // The _id 7 on trip.pdf is the id the file test expects at the end of the opened URI.
            // Only trip.pdf matches "trip".
            db.execSQL("INSERT INTO media VALUES (7, 'trip.pdf', 'application/pdf', 2), (8, 'notes.txt', 'text/plain', 1)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The table is chosen by authority alone: "media" reads the media table and any other
            // authority, such as com.android.contacts, reads contacts. The URI path is ignored.
            // The caller's projection, selection, arguments and sort order go straight to SQLite,
            // so every column the app asks for must exist in the tables above.
            Cursor cursor = db.query("media".equals(uri.getAuthority()) ? "media" : "contacts", projection, selection, args, null, null, order);
            // The authority is logged only after the query returns, so a query that throws leaves
            // no entry. Tests count entries per authority to prove which searches reached the
            // provider.
            ASKED.add(uri.getAuthority());
            return cursor;
        }

        /**
         * Only queries are served. The type lookup returns null and the write methods change
         * nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs before every test, so each test gets new providers, a new home screen and an empty
     * query log.
     */
    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        TestApps.installAll(app);
        // ASKED is static and outlives each test. It is emptied before the providers and the home
        // screen can query anything.
        Provider.ASKED.clear();
        // The same class is registered twice. The authority passed here is what query later uses
        // to pick a table.
        Robolectric.buildContentProvider(Provider.class).create("com.android.contacts");
        Robolectric.buildContentProvider(Provider.class).create("media");
        // The MAIN/HOME intent starts the activity as the launcher. setup runs it through create,
        // start and resume to visible.
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        pager = home.workspace;
        // Blocks until the pager has built its library views, so later swipes and lookups do not
        // meet an empty pager.
        waitFor(() -> !pager.pagerView.getArrLibraryView().isEmpty());
    }

    /** A swipe by (dx, dy) across the home screen, as the finger makes it. */
    private void swipe(float dx, float dy) {
        // All four events share this down time and are spaced 16 ms apart.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The finger moves in thirds from (200, 200). For swipe(0, 450) the y values are 200,
            // 350, 500 and 650, with DOWN first and UP last.
            MotionEvent event = MotionEvent.obtain(t, t + i * 16L, action, 200 + dx * i / 3, 200 + dy * i / 3, 0);
            // Events go straight to the pager's swipe listener, not through view touch dispatch.
            pager.getOnSwipeTouchListener().onTouch(pager, event);
            // obtain takes an event from a shared pool, so each event is recycled once it has been
            // handled.
            event.recycle();
        }
        // Advances the main looper 400 ms so that work the gesture delayed has run before the
        // caller asserts.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Opens the search as the home screen does: a downward swipe on an app page. */
    private SearchView swipeDown() {
        // A purely vertical 450-pixel drag. The caller must still check rootLayout, because the
        // view is returned whether or not the swipe attached it.
        swipe(0, 450);
        return pager.searchView;
    }

    private SearchView type(String text) {
        SearchView search = swipeDown();
        // Typing replaces the whole query. Idling afterwards runs anything the change posted to
        // the main looper.
        search.editText.setText(text);
        ShadowLooper.idleMainLooper();
        return search;
    }

    /**
     * Polls up to 300 times, about 3 s in all. Each round idles the main looper before it checks,
     * so results posted from background threads run first. It sleeps 10 ms between rounds and
     * fails the test if the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than an early return.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 3 s");
    }

    /**
     * Returns labels in list order and keeps duplicates.
     */
    private static ArrayList<String> labels(ArrayList<AppInfo2> apps) {
        ArrayList<String> labels = new ArrayList<>();
        for (AppInfo2 each : apps) {
            labels.add(each.label);
        }
        return labels;
    }

    private static String rowText(SuggestionPanel panel, int index) {
        // Expects each result row to be a ViewGroup whose second child is a TextView. Any other
        // row layout makes this throw instead of returning text.
        return ((TextView) ((ViewGroup) panel.content.getChildAt(index)).getChildAt(1)).getText().toString();
    }

    private Intent nextStarted() {
        // Removes and returns the next activity started through the application, or null when none
        // is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    // ---- jobs ----

    @Test
    public void appsAreMatchedByLabelAsTheUserTypes() {
        // "ma" should match exactly Mail and Maps. Both sides are compared as sets, so the order
        // of results does not matter.
        SearchView search = type("ma");
        assertTrue(pager.rootLayout.indexOfChild(search) != -1);
        assertEquals(View.VISIBLE, search.appsView.getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("Mail", "Maps")), new HashSet<>(labels(search.appsView.shownApps)));
        // Clearing the text hides the apps and web sections and shows the footer again.
        search.editText.setText("");
        assertEquals(View.GONE, search.appsView.getVisibility());
        assertEquals(View.GONE, search.webView.getVisibility());
        assertEquals(View.VISIBLE, search.footerView.getVisibility());

        // A tapped result is launched (it leads the recent apps) and the search closes.
        search.editText.setText("maps");
        ((ViewGroup) search.appsView.content.getChildAt(0)).getChildAt(0).performClick();
        // Idles 300 ms so the delayed launch and close have both run before the checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The launched app moves to the front of the current library page's app list.
        assertEquals("com.example.maps", pager.pagerView.currentLibrary.apps.get(0).packageName);
        // Closing removes the view from rootLayout and empties its text, so the next opening
        // starts blank.
        assertEquals(-1, pager.rootLayout.indexOfChild(search));
        assertEquals("", search.editText.getText().toString());
    }

    @Test
    public void contactsComeFromTheContactsProvider() {
        // Contacts are searched only with READ_CONTACTS granted, as the permission test further
        // down shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SearchView search = type("bob");
        // The contacts section becomes visible only once the provider's answer is posted back, so
        // the test polls rather than idling once.
        waitFor(() -> search.contactsView.getVisibility() == View.VISIBLE);
        assertEquals(1, search.contactsView.content.getChildCount());
        // A contact row shows the name and the number on two lines.
        assertEquals("Bob Marsh\n555-0102", rowText(search.contactsView, 0));
        search.contactsView.content.getChildAt(0).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping a contact opens the dialler with the number as a tel: URI rather than calling
        // directly.
        assertEquals("tel:555-0102", dial.getDataString());
    }

    @Test
    public void filesComeFromSharedStorage() {
        // No permission is granted here, yet file rows still come from the media authority.
        SearchView search = type("trip");
        waitFor(() -> search.filesView.getVisibility() == View.VISIBLE);
        assertEquals(1, search.filesView.content.getChildCount());
        assertEquals("trip.pdf", rowText(search.filesView, 0));
        search.filesView.content.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The viewer gets a URI built from the row's _id and, on the intent, the row's mime type.
        assertEquals("content://media/external/file/7", open.getDataString());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void theWebResultOpensABrowserOnTheQuery() {
        SearchView search = type("cheap flights");
        assertEquals(View.VISIBLE, search.webView.getVisibility());
        search.webView.content.getChildAt(0).performClick();
        Intent browse = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // Only the q parameter is checked, so the search host can change without breaking this
        // test.
        assertEquals("cheap flights", browse.getData().getQueryParameter("q"));
    }

    @Test
    public void aVoiceResultIsTypedIntoTheSearch() {
        SearchView search = swipeDown();
        search.voiceButton.performClick();
        // Voice input is started through the activity with request code 1, so the recogniser's
        // answer comes back through HomeActivity.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("music", "muse"));
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        // Of the recognised phrases only the first is typed: "music", not "muse".
        assertEquals("music", search.editText.getText().toString());
        // "music" matches the Music app alone.
        assertEquals(Arrays.asList("Music"), labels(search.appsView.shownApps));
    }

    @Test
    public void theWorldClockSheetFiltersItsList() {
        // The sheet is built directly rather than opened from the home screen. Its zone list fills
        // in later, so the test polls for it.
        SearchOverlay sheet = new SearchOverlay(home);
        waitFor(() -> !sheet.resultsAdapter.allItems.isEmpty());
        // The full count is kept so the test can check that clearing brings every item back.
        int all = sheet.resultsAdapter.allItems.size();
        sheet.searchInput.setText("tokyo");
        // "tokyo" leaves one item, the Asia/Tokyo zone.
        assertEquals(1, sheet.resultsAdapter.items.size());
        assertEquals("Asia/Tokyo", ((TimeZoneInfo) sheet.resultsAdapter.items.get(0)).zoneId);
        assertEquals(View.VISIBLE, sheet.clearIcon.getVisibility());
        // The clear icon is visible while there is text. Clicking it removes the filter.
        sheet.clearIcon.performClick();
        assertEquals(all, sheet.resultsAdapter.items.size());
    }

    /** Picks an image for the request as the gallery answers it, and returns the crop request made. */
    private ShadowActivity.IntentForResult pick(int request, Uri image) {
        // A two-step flow: pickImage starts a chooser for a result. Answering that chooser with
        // the image URI makes HomeActivity start the crop, whose request is returned (null if none
        // was started).
        home.pickImage(request);
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private Uri image(int width, int height) throws Exception {
        // Every call writes the same file name, so each new picture replaces the last one.
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap of the given size, saved as PNG. Only its size matters to the
            // tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aPickedImageIsCroppedToASquareJpeg() throws Exception {
        // Request 3 with a 1200x800 landscape picture. The crop is asked for with code 69 and
        // should still give a 512x512 JPEG.
        ShadowActivity.IntentForResult crop = pick(3, image(1200, 800));
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Only create is run. The crop is expected to have finished with RESULT_OK by the end of
        // create.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        File out = new File(home.imagePath);
        // The crop's output URI is home.imagePath, the file the home screen then reads.
        assertEquals(Uri.fromFile(out), shadowOf(cropper).getResultIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        BitmapFactory.Options options = new BitmapFactory.Options();
        try (FileInputStream in = new FileInputStream(out)) {
            // Decoding fills outMimeType, outWidth and outHeight, which the asserts read.
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(512, options.outWidth);
        assertEquals(512, options.outHeight);
    }

    @Test
    public void anUnreadableImageCancelsTheCropAndWritesNothing() {
        // The URI names a file that was never written, so the crop cannot read any image.
        ShadowActivity.IntentForResult crop = pick(302, Uri.fromFile(new File(app.getCacheDir(), "gone.png")));
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
        // A cancelled crop leaves no file at imagePath.
        assertFalse(new File(home.imagePath).exists());
    }

    // ---- rules, branches, error paths ----

    @Test
    public void searchIsPulledDownOnlyOnAnAppPage() {
        // A 600-pixel swipe to the right moves to page 0, the widget board.
        swipe(600, 0);
        assertEquals(0, pager.pageIndex);
        swipeDown();
        // A downward swipe there does not attach the search.
        assertEquals(-1, pager.rootLayout.indexOfChild(pager.searchView));
        // there the widget board's search bar opens it, again after it was closed
        for (int i = 0; i < 2; i++) {
            // Run twice to show that the bar reopens search after hide. Alpha 1 means fully shown
            // once the 400 ms have passed.
            pager.firstPageView.searchBar.performClick();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            assertTrue(pager.rootLayout.indexOfChild(pager.searchView) != -1);
            assertEquals(1f, pager.searchView.getAlpha(), 0.01f);
            pager.searchView.hide();
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aRenamedAppIsFoundUnderItsNewNameOnly() {
        // Only customLabel is changed, on the pager's shared app list, and search is expected to
        // match on it in place of label.
        for (AppInfo2 each : pager.allApps) {
            if (each.label.equals("Maps")) {
                each.customLabel = "Atlas";
            }
        }
        SearchView search = type("atlas");
        assertEquals(1, search.appsView.shownApps.size());
        search.editText.setText("maps");
        // The old label "maps" no longer matches anything, so the apps section hides.
        assertEquals(View.GONE, search.appsView.getVisibility());
    }

    @Test
    public void contactsShowOnlyWithPermissionAndTheCardListsStarredOnes() {
        SearchView search = type("bob");
        // Without READ_CONTACTS no starred-contacts card is built.
        assertNull(search.contactPanel);
        // Clicking the view with id 121 closes the search, as the next assert checks.
        search.findViewById(121).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(-1, pager.rootLayout.indexOfChild(search));

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The same SearchView is reattached, now with permission, and the card is built on this
        // opening.
        swipeDown();
        assertEquals(View.VISIBLE, search.contactPanel.getVisibility());
        assertEquals(1, search.contactPanel.content.getChildCount());
        // The card's first entry is a ViewGroup whose first child holds the name as its second
        // child. Only the starred contact is listed.
        assertEquals("Anna Berg", ((TextView) ((ViewGroup) ((ViewGroup) search.contactPanel.content.getChildAt(0))
                .getChildAt(0)).getChildAt(1)).getText().toString());
        // Only the card asked the provider: the search typed without permission never did.
        assertEquals(1, Collections.frequency(Provider.ASKED, "com.android.contacts"));
    }

    @Test
    public void anAnswerToAnOlderQueryIsDropped() {
        // Typing "trip" and clearing it at once starts a file query whose answer arrives after the
        // query has changed.
        SearchView search = swipeDown();
        search.editText.setText("trip");
        search.editText.setText("");
        // The provider has been asked, so a background search is under way.
        waitFor(() -> Provider.ASKED.contains("media"));
        // Waits until no live thread has SearchFilesView in its stack, taken to mean the
        // background lookup has ended and posted its answer.
        waitFor(() -> !Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> Arrays.toString(t.getStackTrace()).contains("SearchFilesView")));
        // Runs the posted answer. Since the current query is empty it must leave the files section
        // hidden and empty.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, search.filesView.getVisibility());
        assertEquals(0, search.filesView.content.getChildCount());
    }

    @Test
    public void aVoiceAnswerWithNoTextOrCancelledLeavesTheQuery() {
        // "mail" is typed first. A result with no EXTRA_RESULTS and a cancelled result that
        // carries text must both leave it in place.
        SearchView search = type("mail");
        search.voiceButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_CANCELED,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("maps"))));
        assertEquals("mail", search.editText.getText().toString());
    }

    @Test
    public void withNoAppToOpenItAResultTellsSo() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // resolve to no activity. The search must catch this and show a toast instead.
        shadowOf(app).checkActivities(true);
        SearchView search = type("trip");
        waitFor(() -> search.filesView.getVisibility() == View.VISIBLE);
        // The count is taken after the file row appears, so only toasts from the three taps below
        // are counted.
        int toasts = ShadowToast.shownToastCount();
        search.webView.content.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());
        search.filesView.content.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.cancel_not_open), ShadowToast.getTextOfLatestToast());
        search.voiceButton.performClick();
        // Three toasts were shown, for the browser, the file viewer and voice input. Nothing was
        // started and the search stays open.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertNull(nextStarted());
        assertTrue(pager.rootLayout.indexOfChild(search) != -1);
    }

    @Test
    public void eachCropRequestSetsItsFrame() throws Exception {
        // Request 302 on a landscape picture crops under code 69 to 150 pixels wide. Request 300
        // on a portrait picture crops under code 299 to a 400x400 square.
        ShadowActivity.IntentForResult avatar = pick(302, image(1200, 800));
        assertEquals(69, avatar.requestCode);
        assertEquals(150, cropped(avatar).getWidth());
        ShadowActivity.IntentForResult countdown = pick(300, image(800, 1200));
        assertEquals(299, countdown.requestCode);
        Bitmap square = cropped(countdown);
        assertEquals(400, square.getWidth());
        assertEquals(400, square.getHeight());
    }

    /**
     * Runs the crop activity's create and decodes whatever it wrote at home.imagePath.
     * decodeStream gives null if the file holds no image, and the caller's getWidth would then
     * throw.
     */
    private Bitmap cropped(ShadowActivity.IntentForResult crop) throws Exception {
        Robolectric.buildActivity(UCropActivity.class, crop.intent).create();
        try (FileInputStream in = new FileInputStream(home.imagePath)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
