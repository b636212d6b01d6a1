/*
 * Shows the saved favorite names in a list, filters them as text is typed, and removes one after
 * the user confirms in a dialog. Favorites live in the "favlist" preferences file as a "size"
 * count plus four strings per name under index-suffixed keys. getMyfavlist loads them in onCreate,
 * and storeFavList rewrites the whole file after each removal and again in onPause. nameList is
 * the list the adapter displays, while fullList keeps an unsorted copy that search filters from.
 */
package com.PriveTia.Islamic.muslims.babies.names;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yz.babay.name.classes.MyAdapter;
import com.yz.babay.name.classes.Name;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Favourite extends Activity {

	private ListView lvName;
	/**
	 * Backs the adapter; search clears and refills this same instance, so it must never be
	 * replaced by a new list.
	 */
	private ArrayList<Name> nameList;
	private EditText searchText;
	private MyAdapter mAdapter;
	private View home_btn;
	private TextView titleText;
	/**
	 * Copy of the favorites in stored order, taken before sorting; search always starts from it.
	 */
	private ArrayList<Name> fullList;
	/**
	 * Scratch list, refilled from fullList at the start of every search.
	 */
	private ArrayList<Name> finalList;
	private View searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// The activity_main layout is reused; here the favorites tab is highlighted and the search
		// bar hidden.
		home_btn = findViewById(R.id.home_tab);
		searchView = findViewById(R.id.ll_search_bg);
		searchView.setVisibility(View.GONE);
		findViewById(R.id.favorite_tab).setBackgroundResource(
				R.drawable.hover_bar);
		titleText = findViewById(R.id.TileTextView);
		titleText.setText("Favorite List");
		// Returning true consumes every touch on the tab, but only ACTION_DOWN navigates;
		// CLEAR_TOP finishes the activities above an existing Selection in the task instead of
		// stacking another.
		home_btn.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent home = new Intent(Favourite.this, Selection.class);
					home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(home);
				}
				return true;
			}
		});

		searchText = findViewById(R.id.et_search);
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every edit refilters nameList in place; the adapter holds that same list, so
				// notifying it is enough to redraw.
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
		lvName = findViewById(R.id.list);
		nameList = getMyfavlist();

		// Copied before the sort, so search results come out in stored order, not the sorted
		// order.
		fullList = new ArrayList<Name>();
		fullList.addAll(nameList);
		finalList = new ArrayList<Name>();

		ObjectComparator comparator = new ObjectComparator();
		// Sorts Z to A by English name; for example "Zaid" lands above "Ali".
		Collections.sort(nameList, comparator);

		mAdapter = new MyAdapter(this, nameList);
		lvName.setAdapter(mAdapter);

		lvName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				// position indexes nameList as currently displayed, which may be a filtered
				// subset.
				showAlertDialog("Do You Want remove from Favourites", position);
			}
		});
	}

	private void showAlertDialog(String message, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("Alert");
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The preferences are rewritten right away so they match the displayed
						// list without waiting for onPause.
						Name removed = nameList.remove(position);
						mAdapter.notifyDataSetChanged();
						storeFavList(Favourite.this, nameList);// store
						// The names list writes the shared list back on pause, so the name leaves it too.
						SessionManager session = new SessionManager();
						if (session.getFavorite_list() != null
								&& session.isFavorte(session.getFavorite_list(), removed)) {
							session.getFavorite_list().remove(session.getFavIndex());
						}
						dialog.dismiss();
					}
				});
		builder.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	protected void onPause() {
		storeFavList(Favourite.this, nameList);// store
		super.onPause();
	}

	public class ObjectComparator implements Comparator<Name> {
		@Override
		public int compare(Name obj1, Name obj2) {
			// Arguments are swapped for descending order; String.compareTo compares UTF-16 code
			// units, so case affects the order.
			return obj2.getNameEng().compareTo(obj1.getNameEng());
		}
	}

	public void storeFavList(Context mContext, ArrayList<Name> favList) {
		SharedPreferences pref = mContext.getSharedPreferences("favlist",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Clearing first drops keys left by a longer earlier list: shrinking from three names to
		// two would otherwise leave the "english_name2" entries behind.
		editor.clear();
		editor.commit();
		int sizeoflist = favList.size();
		for (int i = 0; i < sizeoflist; i++) {
			editor.putString("english_name" + i, favList.get(i).getNameEng());
			editor.putString("english_mean" + i, favList.get(i)
					.getNameEngMean());
			editor.putString("urdu_mean" + i, favList.get(i).getNameUrduMean());
			editor.putString("urdu_name" + i, favList.get(i).getNameUrdu());
		}
		// Written last; getMyfavlist uses it as its loop bound, so index keys at or beyond it are
		// never read.
		editor.putInt("size", sizeoflist);
		editor.commit();
	}

	/**
	 * Splits a line on '#' into four fields; a line with fewer parts throws on the first missing
	 * index, which is caught, so the fields already set are kept. For example, "A#B" sets only the
	 * English name and meaning.
	 */
	public Name getListObject(String line) {
		Name obj = new Name();
		try {
			String[] parts = line.split("#");
			obj.setNameEng(parts[0]);
			obj.setNameEngMean(parts[1]);
			obj.setNameUrduMean(parts[2]);
			obj.setNameUrdu(parts[3]);

		} catch (Exception e) {
			e.toString();
		}
		return obj;
	}

	public ArrayList<Name> getMyfavlist() {
		ArrayList<Name> temp = new ArrayList<Name>();
		SharedPreferences pref = getSharedPreferences("favlist", MODE_PRIVATE);
		// Defaults to 0 when nothing was stored, giving an empty list.
		int size = pref.getInt("size", 0);
		for (int i = 0; i < size; i++) {
			Name obj = new Name();
			// A missing key reads as "" rather than null.
			obj.setNameEng(pref.getString("english_name" + i, ""));
			obj.setNameEngMean(pref.getString("english_mean" + i, ""));
			obj.setNameUrdu(pref.getString("urdu_name" + i, ""));
			obj.setNameUrduMean(pref.getString("urdu_mean" + i, ""));
			temp.add(obj);
		}
		return temp;
	}

	public ArrayList<Name> search(String search) {
		// Rebuilds nameList from the full copy on each call, so deleting characters brings earlier
		// matches back.
		finalList.clear();
		finalList.addAll(fullList);
		nameList.clear();
		int len = finalList.size();
		int searchwordlen = search.length();
		for (int i = 0; i < len; i++) {
			String nam = finalList.get(i).getNameEng();
			// The length check uses the untrimmed query, while the contains test uses the trimmed,
			// lower-cased one; an empty query matches every name.
			if (searchwordlen <= nam.length()) {
				if (nam.toLowerCase().contains(search.toLowerCase().trim())) {
					nameList.add(finalList.get(i));
				}
			}

		}

		return nameList;
	}

	/**
	 * For the home_tab view, starts Selection and finishes this screen; any other view id does
	 * nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_tab:
			Intent home = new Intent(this, Selection.class);
			startActivity(home);
			finish();
			break;
		
		}
	}
}
