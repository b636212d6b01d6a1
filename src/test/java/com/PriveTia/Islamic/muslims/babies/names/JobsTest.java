/*
 * Drives the app through Robolectric from its launcher activity and checks each user-facing job:
 * the start screen, the boys' and girls' name lists, search, the detail dialog with its share and
 * favourite buttons, the favourites tab, the home tab, the exit prompts and the ads. Helpers chain
 * one screen to the next. A click or touch records a started intent on the current activity, and
 * next() checks that intent's target and builds the activity from the same intent, so every screen
 * is reached as a user reaches it. Favourites travel through SessionManager storage, which every
 * test starts with empty because Robolectric gives each test a fresh application.
 */
package com.PriveTia.Islamic.muslims.babies.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.yz.babay.name.classes.Name;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job of shared/JOBS.md, driven from the launcher activity as a user does. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	private static Selection launch() {
		// The cast holds only while the manifest's launcher activity is Selection; with any other
		// launcher every test fails here with a ClassCastException.
		return (Selection) Start.launch();
	}

	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each start can be
		// taken only once; if nothing was started, the next line fails with a
		// NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() creates, starts and resumes the activity, and the controller is returned so that
		// tests can later pause or resume it.
		return Robolectric.buildActivity(type, intent).setup();
	}

	private static ActivityController<MainActivity> openList(int button) {
		Selection selection = launch();
		// The button is a view id on the start screen, such as R.id.bt_name_boyz.
		selection.findViewById(button).performClick();
		return next(selection, MainActivity.class);
	}

	/** Touches a tab, which starts the given activity with CLEAR_TOP, and starts it. */
	private static <T extends Activity> T touchTab(Activity from, int tab, Class<T> type) {
		// Only ACTION_DOWN is sent, so the tab must react to the touch itself and not to a full
		// click.
		touch(from, tab);
		// peek leaves the intent in the queue, so next() can still take it and check its target.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(from).peekNextStartedActivity().getFlags());
		return next(from, type).get();
	}

	private static Favourite openFavourites() {
		return touchTab(launch(), R.id.favorite_tab, Favourite.class);
	}

	/** The home tab, touched or clicked through android:onClick, goes back to the start screen. */
	private static void assertHomeTabGoesHome(Activity activity) {
		touchTab(activity, R.id.home_tab, Selection.class);
		// touchTab has already consumed the intent from the touch, so this click must start a
		// second Selection of its own.
		activity.findViewById(R.id.home_tab).performClick();
		next(activity, Selection.class);
		assertTrue(activity.isFinishing());
	}

	private static void touch(Activity activity, int id) {
		// Down time and event time are both now, which gives a single fresh press at the view's
		// top-left corner.
		long now = SystemClock.uptimeMillis();
		activity.findViewById(id).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static List<String> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// No convertView is passed, so each row is inflated anew and no two rows share views.
			View row = list.getAdapter().getView(i, null, list);
			// Each row reads as English name, meaning and Urdu name joined by '|', for example
			// Ahmed|Most praised|احمد.
			rows.add(text(row, R.id.tv_name_eng) + "|" + text(row, R.id.tv_name_eng_mean) + "|"
					+ text(row, R.id.tv_name_urdu));
		}
		return rows;
	}

	private static List<String> englishNames(Activity activity) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(activity)) {
			// The text before the first '|' is the English name, so this holds only while no name
			// contains a '|'.
			names.add(row.substring(0, row.indexOf('|')));
		}
		return names;
	}

	private static void clickRow(Activity activity, int position) {
		ListView list = activity.findViewById(R.id.list);
		// The position also serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Idling the main looper runs the work the click posted, such as showing a dialog, before
		// the test looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickButton(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Package-private so that RulesTest can seed storage too.
	 */
	static void storeFavourites(String... names) {
		ArrayList<Name> list = new ArrayList<Name>();
		for (String english : names) {
			Name name = new Name();
			// The meaning and Urdu name are derived from the English one, so Ali is stored as Ali,
			// Ali meaning, Ali urdu; the Urdu meaning is never set.
			name.setNameEng(english);
			name.setNameEngMean(english + " meaning");
			name.setNameUrdu(english + " urdu");
			list.add(name);
		}
		// Written through the application context, which is the same storage the activities read.
		new SessionManager().storeFavList(RuntimeEnvironment.getApplication(), list);
	}

	private static int backgroundRes(View view) {
		// Robolectric's drawable shadow records the resource the background was inflated from,
		// which lets a test tell the favourite and unfavourite button images apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startScreenShowsTitleHomeTabAndStoredFavourites() {
		storeFavourites("Ali");
		Selection selection = launch();
		// The title view belongs to the activity's layout, so it is found through the decor view.
		assertEquals("Names Catagories", text(selection.getWindow().getDecorView(), R.id.TileTextView));
		assertEquals(R.drawable.hover_bar, backgroundRes(selection.findViewById(R.id.home_tab)));
		// A new SessionManager sees Ali, so the test expects launching to load the stored list
		// into state that every SessionManager instance shares.
		assertEquals("Ali", new SessionManager().getFavorite_list().get(0).getNameEng());
	}

	private static void assertListSortedAtoZ(int button, String file, String title, String firstRow,
			String... names) {
		MainActivity list = openList(button).get();
		// The list learns which asset file to read from the Selection extra.
		assertEquals(file, list.getIntent().getStringExtra("Selection"));
		assertEquals(title, text(list.getWindow().getDecorView(), R.id.TileTextView));
		assertEquals(firstRow, rows(list).get(0));
		// The whole order is compared, not just membership, which is what proves the A-to-Z sort.
		assertEquals(Arrays.asList(names), englishNames(list));
	}

	@Test
	public void boysButtonListsBoysNamesSortedAtoZ() {
		assertListSortedAtoZ(R.id.bt_name_boyz, "boys_names.txt", "Boy Names", "Ahmed|Most praised|احمد",
				"Ahmed", "Ali", "Bilal", "Faisal", "Hamza", "Imran", "Omar", "Usman", "Yusuf", "Zaid");
	}

	@Test
	public void girlsButtonListsGirlsNamesSortedAtoZ() {
		assertListSortedAtoZ(R.id.bt_name_gulz, "girls_ames.txt", "Girl Names", "Amna|Safe, secure|آمنہ",
				"Amna", "Ayesha", "Fatima", "Hafsa", "Khadija", "Maryam", "Noor", "Sana", "Sumaiya", "Zainab");
	}

	@Test
	public void typingFiltersByEnglishNameIgnoringCase() {
		MainActivity list = openList(R.id.bt_name_boyz).get();
		EditText search = list.findViewById(R.id.et_search);
		// Matching is by substring as well as ignoring case: US finds Usman at the start of the
		// name and Yusuf in the middle.
		search.setText("US");
		assertEquals(Arrays.asList("Usman", "Yusuf"), englishNames(list));
		search.setText("xyz");
		assertEquals(0, rows(list).size());
		// Clearing the field must bring back all ten boys' names.
		search.setText("");
		assertEquals(10, rows(list).size());
	}

	@Test
	public void tappingARowShowsItsDetails() {
		MainActivity list = openList(R.id.bt_name_boyz).get();
		// Row 1 of the sorted boys' list is Ali.
		clickRow(list, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View content = dialog.getWindow().getDecorView();
		assertEquals("Ali", text(content, R.id.textView_eng_name));
		assertEquals("Exalted, noble", text(content, R.id.textView_eng_means));
		assertEquals("علی", text(content, R.id.textView_urdu_name));
	}

	@Test
	public void shareSendsTheNameAsText() {
		MainActivity list = openList(R.id.bt_name_boyz).get();
		clickRow(list, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_share).performClick();
		// The share button wraps an ACTION_SEND intent inside a chooser, and the inner intent
		// travels in EXTRA_INTENT.
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("English Name: Ahmed\nMeaning: Most praised\nUrdu Name: احمد",
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Muslims baby Names", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void favouriteButtonMarksAndUnmarksAndTheListSurvivesARestart() {
		ActivityController<MainActivity> controller = openList(R.id.bt_name_boyz);
		clickRow(controller.get(), 0);
		View fave = ShadowDialog.getLatestDialog().findViewById(R.id.btn_fave);
		// dialog_fav_btn shows that the name is not yet a favourite; after the click it must
		// change to dialog_unfav_btn.
		assertEquals(R.drawable.dialog_fav_btn, backgroundRes(fave));
		fave.performClick();
		assertEquals("Added to favorite.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.dialog_unfav_btn, backgroundRes(fave));
		// The list is expected to be written to storage on pause, because launch() reads it back
		// next.
		controller.pause();

		launch();
		assertEquals("Ahmed", new SessionManager().getFavorite_list().get(0).getNameEng());
		controller = openList(R.id.bt_name_boyz);
		clickRow(controller.get(), 0);
		fave = ShadowDialog.getLatestDialog().findViewById(R.id.btn_fave);
		// Reopening the same name shows it as a favourite already, which proves the mark survived
		// the restart.
		assertEquals(R.drawable.dialog_unfav_btn, backgroundRes(fave));
		fave.performClick();
		assertEquals("Removed from favorite.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.dialog_fav_btn, backgroundRes(fave));
		controller.pause();
		// After the unmark and another pause, storage must be empty again.
		assertEquals(0, new SessionManager().getMyfavlist(controller.get()).size());
	}

	@Test
	public void favouriteTabOpensStoredFavouritesSortedZtoA() {
		// The names are stored as Ali, Zaid, Hamza but expected as Zaid, Hamza, Ali. That is
		// reverse alphabetical order, not insertion order and not its reverse, which would be
		// Hamza, Zaid, Ali.
		storeFavourites("Ali", "Zaid", "Hamza");
		Favourite favourite = openFavourites();
		assertEquals("Favorite List", text(favourite.getWindow().getDecorView(), R.id.TileTextView));
		assertEquals(R.drawable.hover_bar, backgroundRes(favourite.findViewById(R.id.favorite_tab)));
		// The favourites screen hides the search bar.
		assertEquals(View.GONE, favourite.findViewById(R.id.ll_search_bg).getVisibility());
		assertEquals("Zaid|Zaid meaning|Zaid urdu", rows(favourite).get(0));
		assertEquals(Arrays.asList("Zaid", "Hamza", "Ali"), englishNames(favourite));

		MainActivity list = openList(R.id.bt_name_boyz).get();
		// The tab, clicked through android:onClick from the names list, must open favourites as
		// well.
		list.findViewById(R.id.favorite_tab).performClick();
		next(list, Favourite.class);
	}

	@Test
	public void removingTheLastFavouriteAsksAndStaysRemoved() {
		ActivityController<MainActivity> list = openList(R.id.bt_name_boyz);
		clickRow(list.get(), 0);
		// Marks Ahmed as the only favourite; pausing the list then stores it before the tab opens
		// the favourites screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_fave).performClick();
		Favourite favourite = touchTab(list.pause().get(), R.id.favorite_tab, Favourite.class);

		clickRow(favourite, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Want remove from Favourites", shadowOf(ask).getMessage().toString());
		// The neutral button backs out, so the row must stay.
		clickButton(ask, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(1, rows(favourite).size());

		clickRow(favourite, 0);
		// The positive button confirms the removal.
		clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, rows(favourite).size());
		// A newly opened favourites screen reads from storage, so it must be empty as well.
		assertEquals(0, rows(openFavourites()).size());
		// Back on the names list and leaving it again must not store the removed name.
		list.resume().pause();
		assertEquals(0, new SessionManager().getMyfavlist(favourite).size());
	}

	@Test
	public void homeTabGoesBackToTheStartScreen() {
		assertHomeTabGoesHome(openList(R.id.bt_name_boyz).get());
		assertHomeTabGoesHome(openFavourites());
	}

	@Test
	public void backAsksBeforeExiting() {
		Selection selection = launch();
		selection.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit", shadowOf(ask).getMessage().toString());
		// The negative answer keeps the activity running; only the positive answer finishes it.
		clickButton(ask, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(selection.isFinishing());
		selection.onBackPressed();
		clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(selection.isFinishing());

		selection = launch();
		// showExitDialog opens a second exit prompt with a custom layout and two buttons of its
		// own.
		selection.showExitDialog();
		Dialog exit = ShadowDialog.getLatestDialog();
		// secnd_dilog_btn closes the prompt without leaving, while first_dilog_btn finishes the
		// activity.
		exit.findViewById(R.id.secnd_dilog_btn).performClick();
		assertFalse(exit.isShowing());
		assertFalse(selection.isFinishing());
		selection.showExitDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.first_dilog_btn).performClick();
		assertTrue(selection.isFinishing());
	}

	@Test
	public void namesListRequestsAdsAndShowsNoInterstitial() {
		MainActivity list = openList(R.id.bt_name_boyz).get();
		// The banner is the stub AdView inflated from the layout, and its loadAd does nothing.
		assertTrue(list.findViewById(R.id.adView) instanceof AdView);
		list.displayInterstitial();
		// The stub interstitial never loads, so displaying it must start nothing.
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
