/*
 * Start screen that first loads the stored favorites into SessionManager. It then opens
 * MainActivity for the boys' or girls' names asset, or Favourite from its tab. Back asks for
 * confirmation before finishing, and showExitDialog offers the same choice in a custom layout.
 */
package com.PriveTia.Islamic.muslims.babies.names;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Selection extends Activity {
	private View fav_btn;
	private SessionManager sessionManager;
	private TextView title_name;
	private Dialog Dialog_On_Exit;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.selection);
		sessionManager = new SessionManager();
		// Runs before any list opens, so the favorite checks in MainActivity can read
		// getFavorite_list.
		sessionManager.setFavorite_list(sessionManager.getMyfavlist(this));
		fav_btn = findViewById(R.id.favorite_tab);
		findViewById(R.id.home_tab)
				.setBackgroundResource(R.drawable.hover_bar);
		title_name = findViewById(R.id.TileTextView);
		title_name.setText("Names Catagories");

		fav_btn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent fav = new Intent(Selection.this, Favourite.class);
					fav.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(fav);
				}
				return true;
			}
		});
	}

	/**
	 * Puts the asset file name in the "Selection" extra, which MainActivity reads in onCreate;
	 * other view ids start nothing.
	 */
	public void onClick(View v) {
		Intent sel = new Intent(Selection.this, MainActivity.class);
		switch (v.getId()) {
		case R.id.bt_name_boyz:
			sel.putExtra("Selection", "boys_names.txt");
			startActivity(sel);
			break;
		case R.id.bt_name_gulz:
			sel.putExtra("Selection", "girls_ames.txt");
			startActivity(sel);
			break;
		}
	}

	public void showExitDialog() {
		Dialog_On_Exit = new Dialog(this, R.style.CustomStyle);
		Dialog_On_Exit.setContentView(R.layout.dialog_on_exit);
		// Back and outside touches do not close it, so one of its two buttons must be pressed.
		Dialog_On_Exit.setCancelable(false);
		Dialog_On_Exit.setCanceledOnTouchOutside(false);
		Button first_btn = Dialog_On_Exit
				.findViewById(R.id.first_dilog_btn);
		Button secnd_btn = Dialog_On_Exit
				.findViewById(R.id.secnd_dilog_btn);
		first_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first button closes the dialog and then finishes the activity; the second
				// only closes the dialog.
				Cancel_Exit_Dialog();
				finish();
			}
		});
		secnd_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cancel_Exit_Dialog();
			}
		});
		Dialog_On_Exit.show();
	}

	/**
	 * The null check plus nulling the field makes a second call do nothing.
	 */
	private void Cancel_Exit_Dialog() {
		if (Dialog_On_Exit != null) {
			Dialog_On_Exit.cancel();
			Dialog_On_Exit.dismiss();
			Dialog_On_Exit = null;
		}
	}

	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back alone never leaves; only "Yes" finishes the
		// activity.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();

		dlg.setTitle("Caution"); // Set the Title
		dlg.setMessage("Do you want to Exit"); // Set the message
		dlg.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dlg.dismiss();
				finish();
			}
		});
		dlg.setButton2("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dlg.dismiss();
			}
		});
		dlg.show();
	}
	protected void onPause() {

		super.onPause();
	}
}
