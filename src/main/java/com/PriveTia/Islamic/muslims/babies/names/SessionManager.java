/*
 * Keeps favorite baby names: a list in a static field, a case-insensitive lookup by English name
 * that remembers the match position, and saving and loading through the private preferences file
 * "favlist", where storeFavList writes indexed keys plus a count that getMyfavlist reads back.
 */
package com.PriveTia.Islamic.muslims.babies.names;

import android.content.Context;
import android.content.SharedPreferences;

import com.yz.babay.name.classes.Name;

import java.util.ArrayList;

public class SessionManager {

    /**
     * Static, so all instances share one list.
     */
    public static ArrayList<Name> Favorite_list;
    public boolean mActivity;
    /**
     * Shared by all instances and set by the last successful isFavorte call.
     */
    private static int favIndex = 0;

    public boolean ismActivity() {
        return mActivity;
    }

    public void setmActivity(boolean mActivity) {
        this.mActivity = mActivity;
    }

    public void setFavorite_list(ArrayList<Name> favorite_list) {
        Favorite_list = favorite_list;
    }

    public ArrayList<Name> getFavorite_list() {
        return Favorite_list;
    }

    /**
     * Returns at the first entry whose English name equals obj's ignoring case, so "ali" matches
     * "Ali", and stores that position for getFavIndex.
     */
    public boolean isFavorte(ArrayList<Name> list, Name obj) {
        boolean isFavorit = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNameEng().equalsIgnoreCase(obj.getNameEng())) {
                isFavorit = true;
                favIndex = i;
                break;
            }

        }

        return isFavorit;
    }

    public int getFavIndex() {
        return favIndex;
    }


    public void storeFavList(Context con, ArrayList<Name> list) {
        SharedPreferences mPrefs = con.getSharedPreferences("favlist", Context.MODE_PRIVATE);
        SharedPreferences.Editor pref = mPrefs.edit();
        // Clearing first removes keys left by a longer earlier list; for example, saving 2 names
        // over 5 leaves no stale entries 2 to 4.
        pref.clear();
        pref.commit();


        int sizeoflist = list.size();
        for (int i = 0; i < sizeoflist; i++) {

            // Each entry i gets four keys ending in i, such as "english_name0".
            pref.putString("english_name" + i, list.get(i).getNameEng());

            pref.putString("english_mean" + i, list.get(i).getNameEngMean());
            pref.putString("urdu_mean" + i, list.get(i).getNameUrduMean());
            pref.putString("urdu_name" + i, list.get(i).getNameUrdu());
        }
        pref.putInt("size", sizeoflist);
        pref.commit();
    }


    public ArrayList<Name> getMyfavlist(Context con) {

        ArrayList<Name> temp = new ArrayList<Name>();
        SharedPreferences mPrefs = con.getSharedPreferences("favlist",
                Context.MODE_PRIVATE);

        // With nothing saved, the count defaults to 0 and an empty list is returned.
        int size = mPrefs.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            Name obj = new Name();
            obj.setNameEng(mPrefs.getString("english_name" + i, ""));
            obj.setNameEngMean(mPrefs.getString("english_mean" + i, ""));
            obj.setNameUrdu(mPrefs.getString("urdu_name" + i, ""));
            obj.setNameUrduMean(mPrefs.getString("urdu_mean" + i, ""));
            temp.add(obj);
        }

        return temp;
    }


}
