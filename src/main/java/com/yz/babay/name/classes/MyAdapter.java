/*
 * Supplies list rows for a list of Name objects: each row is inflated from the listrow layout
 * once, its text views are cached in a ViewHolder kept as the row's tag, and recycled rows reuse
 * that holder to show the English name, its English meaning and the Urdu name of the entry at that
 * position.
 */
package com.yz.babay.name.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriveTia.Islamic.muslims.babies.names.R;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<Name> itemsArrayList; 

	private  LayoutInflater mInflater;
	public MyAdapter(Context context,ArrayList<Name> itemsArrayList)
	{
		this.context=context;
		this.itemsArrayList=itemsArrayList;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return itemsArrayList.size();
	}

	@Override
	public Object getItem(int pos) {
		return itemsArrayList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the row id.
		return pos;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		 ViewHolder holder;
		// A null convertview means no recycled row, so a new one is inflated and its views are
		// looked up once.
		if (convertview == null) {
			
			    convertview = mInflater.inflate(R.layout.listrow, null);
			    holder = new ViewHolder();
			    
			    holder.english_name_textview = convertview.findViewById(R.id.tv_name_eng);
			    holder.english_meaning_textview = convertview.findViewById(R.id.tv_name_eng_mean);
			    
			    holder.urdu_name_textview = convertview.findViewById(R.id.tv_name_urdu);
			    
			    convertview.setTag(holder);
			}
        else {
        	holder = (ViewHolder) convertview.getTag();
        	
            }
        holder.english_name_textview.setText(itemsArrayList.get(position).getNameEng());
        holder.english_meaning_textview.setText(itemsArrayList.get(position).getNameEngMean());
        
        holder.urdu_name_textview.setText(itemsArrayList.get(position).getNameUrdu());
		
		
		 return convertview;
	}

	/**
	 * Caches the row's text views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView english_name_textview, urdu_name_textview, urdu_meaning_textview,english_meaning_textview;

	}

}
