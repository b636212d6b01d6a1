/*
 * Lists baby names read from an asset text file chosen by the launching intent, sorted A to Z and
 * filtered live by English name. The asset name arrives as the "Selection" extra and also sets the
 * title, and readFromFile turns each '#'-separated line into a Name. Tapping a row opens a dialog
 * that shows the name, shares it as plain text, or toggles it in the SessionManager favorite list.
 * Any list toggled here is stored through SessionManager in onPause. A banner ad loads at start,
 * and an interstitial is shown as soon as it finishes loading.
 */
package com.PriveTia.Islamic.muslims.babies.names;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yz.babay.name.classes.MyAdapter;
import com.yz.babay.name.classes.Name;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainActivity extends Activity {

	private SessionManager sManager;
	/** filename to load from assets folder */
	private static String FILENAME;
	private ListView lvName;
	private ArrayList<Name> nameList;
	private EditText searchText;
	private MyAdapter mAdapter;
	private Dialog dialog_singleitem;
	private View home_btn;
	private View fav_btn;
	private TextView titleText;
	/**
	 * Unsorted copy of every name read from the file; search always filters from it.
	 */
	private ArrayList<Name> fullList;
	private ArrayList<Name> finalList;
	private static final String TAG = MainActivity.class.getName();
	/**
	 * Stays null until the favorite button is pressed in a dialog; onPause writes favorites only
	 * when it is non-null.
	 */
	private ArrayList<Name> favouriteList;

	// InterstitialAd
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// Ads
		// banner Ad
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		sManager = new SessionManager();
		// The launching intent must carry the "Selection" extra; Selection.onClick supplies it
		// with the asset file name.
		FILENAME = getIntent().getStringExtra("Selection").toString();
		titleText = findViewById(R.id.TileTextView);

		// Case-insensitive match; any other file name gets the "Girl Names" title.
		if (FILENAME.equalsIgnoreCase("boys_names.txt")) {
			titleText.setText("Boy Names");
		} else {
			titleText.setText("Girl Names");
		}
		searchText = findViewById(R.id.et_search);

		home_btn = findViewById(R.id.home_tab);
		fav_btn = findViewById(R.id.favorite_tab);
		home_btn.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent home = new Intent(MainActivity.this, Selection.class);
					home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(home);
				}
				return true;
			}
		});

		// Same touch handling as the home tab: every touch is consumed, and only ACTION_DOWN opens
		// Favourite with CLEAR_TOP.
		fav_btn.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent fav = new Intent(MainActivity.this, Favourite.class);
					fav.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(fav);
				}
				return true;
			}
		});

		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Refilters nameList in place; the adapter holds that same instance, so notifying
				// it redraws the filtered rows.
				search(searchText.getText().toString());
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Created before the first search can run; search clears and refills it on every call.
		finalList = new ArrayList<Name>();
		lvName = findViewById(R.id.list);
		nameList = readFromFile();
		fullList = new ArrayList<Name>();
		// Copied before sorting, so search results follow file order rather than A-to-Z order.
		fullList.addAll(nameList);
		ObjectComparator comparator = new ObjectComparator();
		Collections.sort(nameList, comparator);
		mAdapter = new MyAdapter(this, nameList);
		lvName.setAdapter(mAdapter);

		lvName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				// position indexes nameList as currently displayed, so it is correct for filtered
				// results too.
				showsingleItem(position);
			}
		});
		// Uses the search field's window token; HIDE_NOT_ALWAYS leaves the keyboard open if it was
		// shown with SHOW_FORCED.
		hideKeyboard();
		mInterstitialAd = new InterstitialAd(this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest1 = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		mInterstitialAd.loadAd(adRequest1);

		// The listener calls displayInterstitial on load, so the interstitial appears as soon as
		// it is ready.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

	}

	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Builds a dialog for the name at position in nameList, the list as filtered when the row was
	 * tapped. Both button handlers read nameList again when clicked.
	 */
	private void showsingleItem(final int position) {

		Name nam = nameList.get(position);
		dialog_singleitem = new Dialog(this, R.style.CustomStyle);
		dialog_singleitem.setContentView(R.layout.dialog_share_favorite);
		dialog_singleitem.setCancelable(true);
		dialog_singleitem.setCanceledOnTouchOutside(true);
		TextView eng_names = dialog_singleitem
				.findViewById(R.id.textView_eng_name);
		TextView eng_means = dialog_singleitem
				.findViewById(R.id.textView_eng_means);
		TextView urdu_names = dialog_singleitem
				.findViewById(R.id.textView_urdu_name);

		final ImageView Dialog_fav_btn = dialog_singleitem
				.findViewById(R.id.btn_fave);
		// The dialog_unfav_btn icon marks a name that is already a favorite; a null list leaves
		// the layout's default icon.
		if (sManager.getFavorite_list() != null) {
			if (sManager.isFavorte(sManager.getFavorite_list(),
					nameList.get(position))) {
				Dialog_fav_btn.setBackgroundResource(R.drawable.dialog_unfav_btn);
			}
		}
		ImageView share_btn = dialog_singleitem
				.findViewById(R.id.btn_share);
		share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Name obj = nameList.get(position);
				// Produces three lines: English name, English meaning and Urdu name, each after
				// its own label.
				String toShare = "English Name: " + obj.getNameEng()
						+ "\nMeaning: " + obj.getNameEngMean() + "\nUrdu Name: "
						+ obj.getNameUrdu();
				Intent localIntent = new Intent(Intent.ACTION_SEND);
				localIntent.setType("text/plain");
				localIntent.putExtra(Intent.EXTRA_TEXT, toShare);
				localIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Muslims baby Names");
				startActivity(Intent.createChooser(localIntent, "Share"));
			}
		});

		Dialog_fav_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Name nam = nameList.get(position);
				// Fetched again on every press, so each toggle works on the current SessionManager
				// list.
				favouriteList = sManager.getFavorite_list();
				// No list yet, so a new one is created holding just this name.
				if (favouriteList == null) {
					favouriteList = new ArrayList<Name>();
					favouriteList.add(nam);
					sManager.setFavorite_list(favouriteList);
					Dialog_fav_btn
							.setBackgroundResource(R.drawable.dialog_unfav_btn);
					Toast.makeText(MainActivity.this, "Added to favorite.",
							Toast.LENGTH_LONG).show();

				} else {
					if (sManager.isFavorte(favouriteList, nam)) {
						// Removes by the index from getFavIndex, read right after isFavorte
						// matched; the two calls must stay in this order.
						favouriteList.remove(sManager.getFavIndex());
						sManager.setFavorite_list(favouriteList);
						Dialog_fav_btn
								.setBackgroundResource(R.drawable.dialog_fav_btn);
						Toast.makeText(MainActivity.this,
								"Removed from favorite.", Toast.LENGTH_LONG)
								.show();
					} else {
						// Appends at the end; inserting at favouriteList.size() is the same as
						// add(nam).
						favouriteList.add(favouriteList.size(), nam);
						sManager.setFavorite_list(favouriteList);
						Dialog_fav_btn
								.setBackgroundResource(R.drawable.dialog_unfav_btn);
						Toast.makeText(MainActivity.this, "Added to favorite.",
								Toast.LENGTH_LONG).show();
					}

				}
			}
		});

		// Fields that getListObject never set would fail here, because toString is called on each
		// getter's result.
		eng_names.setText(nam.getNameEng().toString());
		eng_means.setText(nam.getNameEngMean().toString());
		urdu_names.setText(nam.getNameUrdu().toString());
		dialog_singleitem.show();
	}

	public class ObjectComparator implements Comparator<Name> {
		@Override
		public int compare(Name obj1, Name obj2) {
			// Ascending A to Z by English name, with case-sensitive String comparison.
			return obj1.getNameEng().compareTo(obj2.getNameEng());
		}
	}

	/**
	 * Reads the names from the asset file, one name per line.
	 */
	private ArrayList<Name> readFromFile() {
		AssetManager asMan = getAssets();
		InputStream inputStream;
		ArrayList<Name> list = new ArrayList<Name>();
		try {
			inputStream = asMan.open(FILENAME);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				// Each line, blank ones included, becomes one Name in file order.
				while ((receiveString = bufferedReader.readLine()) != null) {
					Name name = getListObject(receiveString);
					list.add(name);
				}
				inputStream.close();
			}
		} catch (FileNotFoundException e) {
			Log.e(TAG, "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e(TAG, "Can not read file: " + e.toString());
		}
		return list;
	}

	/**
	 * Splits a line on '#' into English name, meaning and Urdu name. A line with fewer parts
	 * throws on the first missing index, which is caught; a line with no '#' sets only the English
	 * name.
	 */
	public Name getListObject(String line) {
		Name obj = new Name();
		try {
			String[] parts = line.split("#");
			obj.setNameEng(parts[0]);
			obj.setNameEngMean(parts[1]);
			obj.setNameUrdu(parts[2]);

		} catch (Exception e) {
			e.toString();
		}
		return obj;
	}

	protected void onPause() {

		// Skipped when no favorite was toggled on this screen, so the stored favorites are left as
		// they were.
		if (favouriteList != null) {
			sManager.storeFavList(MainActivity.this, favouriteList);
		}
		super.onPause();

	}

	/**
	 * home_tab starts Selection and finishes this screen; favorite_tab starts Favourite and keeps
	 * this one; other ids do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_tab:
			Intent home = new Intent(this, Selection.class);
			startActivity(home);
			finish();
			break;
		case R.id.favorite_tab:
			Intent fav = new Intent(this, Favourite.class);
			startActivity(fav);
			break;
		}

	}

	/**
	 * Rebuilds nameList from fullList on every call. For example, "al" matches any English name
	 * containing "al" in any case, and an empty query matches all names.
	 */
	public ArrayList<Name> search(String search) {
		finalList.clear();
		finalList.addAll(fullList);
		nameList.clear();
		int len = finalList.size();
		int searchwordlen = search.length();
		for (int i = 0; i < len; i++) {
			String nam = finalList.get(i).getNameEng();
			// Names shorter than the untrimmed query are skipped before the contains test.
			if (searchwordlen <= nam.length()) {
				if (nam.toLowerCase().contains(search.toLowerCase().trim())) {
					nameList.add(finalList.get(i));
				}
			}

		}

		return nameList;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

}
