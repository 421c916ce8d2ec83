/*
 * Adapts a list of maps, each read for its "name" entry, to list rows that show the name, the
 * chosen sport's name and a check icon. getView reuses recycled rows through a TeamViewHolder kept
 * as the row's tag. Only the row at the index given to setSelectedIndex shows the icon.
 */
package com.selvitor.coachbase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitor.coachbase.R;
import com.selvitor.coachbase.data.AppConfig;

import java.util.HashMap;
import java.util.List;

public final class TeamListAdapter extends BaseAdapter{
	/*
	 *  TeamListAdapter adapts the user's team list to a listview and marks the
	 *  selected team with a check icon.
	 */
	
	Context context;
	List<HashMap<String, Object>> items;
	LayoutInflater inflater;
	/**
	 * Starts at -1, which matches no row, so no icon shows until an index is set.
	 */
	private int selectedIndex = -1;
	
    public TeamListAdapter(List<HashMap<String, Object>> apps, Context context){
        this.items = apps;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position serves as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamViewHolder holder;
        if (convertView == null) {
            holder = new TeamViewHolder(this);
            convertView = inflater.inflate(R.layout.teamlist_item,null);
            holder.nameView = (TextView)convertView.findViewById(R.id.team_textview);
            holder.numberView = (TextView)convertView.findViewById(R.id.sportNumber_textview);
            holder.imageView = (ImageView)convertView.findViewById(R.id.team_imgview);
            convertView.setTag(holder);
        }else{
            holder = (TeamViewHolder)convertView.getTag();
        }
        // A map without a "name" entry makes toString throw a NullPointerException here.
        holder.nameView.setText(items.get(position).get("name").toString());
        //Show the name of the chosen sport, except on the last row
        if(position != items.size() - 1){
	        // sportNumber counts from 1, so sport 1 reads sportNames[0]; the last row gets an
	        // empty label instead.
	        holder.numberView.setText(AppConfig.sportNames[AppConfig.sportNumber-1]);
        } else {
            holder.numberView.setText("");
        }
        holder.imageView.setBackgroundResource(R.drawable.check_icon);
        
        // Both branches set the visibility because a recycled row still carries the icon state of
        // the row it showed before.
        if (position == selectedIndex) 
        	holder.imageView.setVisibility(View.VISIBLE);
        else
        	holder.imageView.setVisibility(View.INVISIBLE);
        return convertView;
	}
	
	public void setSelectedIndex(int ind)
    {
         // Only stores the index; rows reflect it the next time getView runs for them.
         selectedIndex = ind;
    }
}
