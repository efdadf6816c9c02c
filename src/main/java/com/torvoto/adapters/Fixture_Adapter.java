/*
 * Shows a list of Shedule_data entries as rows, each with a date, two team names, a time and two
 * team images. A row is inflated only when the list supplies no convertView. Its child views are
 * then looked up once and kept in a FixHolder stored as the row's tag, so recycled rows skip the
 * lookups. Team images are resolved by name every time a row is bound, turning each entry's image
 * file name into a drawable resource id.
 */
package com.torvoto.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvoto.classes.Shedule_data;
import com.torvoto.footballultimate.R;

import java.util.ArrayList;

public class Fixture_Adapter extends BaseAdapter
{
    /**
     * The caller's list is kept by reference rather than copied, and every method reads it
     * directly, so the adapter always reflects that list's current contents.
     */
    private ArrayList<Shedule_data> fixture_data;
    private LayoutInflater l_Inflater;
    private Context appContext;
    
    public Fixture_Adapter(Context context, ArrayList<Shedule_data> fixture_data,Activity act)
    {
    	this.fixture_data = fixture_data;
    	l_Inflater = LayoutInflater.from(context);
    	appContext=context;
    	   	
    	
    }
 
    public int getCount()
    {
        return fixture_data.size();
    }
 
    public Object getItem(int position)
    {
        return fixture_data.get(position);
    }
 
    /**
     * The id is just the position, so it moves with the row if the list is reordered.
     */
    public long getItemId(int position)
    {
        return position;
    }
 
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final FixHolder holder;
        if (convertView == null)
        {
            convertView = l_Inflater.inflate(R.layout.fixtures_list_item, null);
            holder = new FixHolder();
            
            holder.txtDate = (TextView) convertView.findViewById(R.id.textView2);
            holder.txtcountry1 = (TextView) convertView.findViewById(R.id.textView4);
            holder.txtcountry2 = (TextView) convertView.findViewById(R.id.textView5);
            holder.txtTime = (TextView) convertView.findViewById(R.id.textView3);  
            holder.img_icon1=(ImageView)convertView.findViewById(R.id.ImageView01);
            holder.img_icon2=(ImageView)convertView.findViewById(R.id.imageView1);
    
            convertView.setTag(holder);
        }
        else
        {
            holder = (FixHolder) convertView.getTag();
        }
        
        holder.txtDate.setText(fixture_data.get(position).date);
        holder.txtcountry1.setText(fixture_data.get(position).team_name1);
        holder.txtcountry2.setText(fixture_data.get(position).team_name2);
        
        holder.txtTime.setText(fixture_data.get(position).time);
        
        
        // Keeps the text before the ".png" marker, so a stored name such as "arg.png" becomes
        // "arg", which is then looked up as a drawable name.
        String image1Name = fixture_data.get(position).team_image1.split(".png")[0];
        String image2Name = fixture_data.get(position).team_image2.split(".png")[0];
        
        
        Resources res = appContext.getResources();
        // getIdentifier returns 0 when no drawable of that name exists in the package.
        int resID = res.getIdentifier(image1Name , "drawable", "com.torvoto.footballultimate");
        holder.img_icon1.setImageResource(resID);
       
        int resID2 = res.getIdentifier(image2Name , "drawable", "com.torvoto.footballultimate");
        holder.img_icon2.setImageResource(resID2);
        
      
        
        return convertView;
    }
 
    /**
     * Caches a row's six child views so findViewById runs only when the row is first inflated.
     */
    static class FixHolder
    {
        TextView txtDate,txtcountry1,txtcountry2,txtTime;
        ImageView img_icon1,img_icon2;
        
    }
}
