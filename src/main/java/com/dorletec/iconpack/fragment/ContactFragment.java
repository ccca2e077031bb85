/*
 * Builds a contact screen with two lists, web links and social media, plus an email field and send
 * button taken from the layout. onCreateView finds the views, fills the two list fields through
 * the two helper methods, and shows each list through its own MenuAdapter. The helpers append to
 * the list fields and return those same lists, so they depend on onCreateView having created the
 * lists first.
 */
package com.dorletec.iconpack.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dorletec.iconpack.adapter.MenuAdapter;
import com.dorletec.iconpack.info.MenuItemInfo;

import renrelin.iconpack.material.dream.R;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends Fragment {
	
	private ListView contactWebListView;
	private ListView contactSocialMediaListView;
	private EditText contactEmailEditText;
	private Button contactEmailSendButton;
	
	private MenuAdapter contactWebAdapter;
	private MenuAdapter contactSocialAdapter;
	
	private List<MenuItemInfo> contactWebList;
	private List<MenuItemInfo> contactSocialList;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contactContent = inflater.inflate(R.layout.contact_content, container, false);
        
        contactWebListView = (ListView) contactContent.findViewById(R.id.web_list_view);
        contactSocialMediaListView = (ListView) contactContent.findViewById(R.id.social_media_list_view);
        contactEmailEditText = (EditText) contactContent.findViewById(R.id.email_edit_text);
        contactEmailSendButton = (Button) contactContent.findViewById(R.id.send_email);
        
        // Both helpers call add() on these fields, so the lists must exist before the calls below
        // or add() would throw a NullPointerException. Each helper returns the very list it
        // filled, so the reassignment keeps the same object.
        contactWebList = new ArrayList<MenuItemInfo>();
        contactSocialList = new ArrayList<MenuItemInfo>();
        
        contactWebList = getContactWebList();
        contactSocialList = getContactSocialList();
        
        // getActivity() supplies the context, so this runs only while the fragment is attached.
        contactWebAdapter = new MenuAdapter(getActivity(), contactWebList);
        contactSocialAdapter = new MenuAdapter(getActivity(), contactSocialList);
        
        contactWebListView.setAdapter(contactWebAdapter);
        contactSocialMediaListView.setAdapter(contactSocialAdapter);
        
        contactWebListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
        
        contactSocialMediaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
        
        return contactContent;
    }
    
    /**
     * Appends two entries to contactWebList and returns that same list rather than a new one, so a
     * second call would give four entries with duplicates.
     */
    private List<MenuItemInfo> getContactWebList(){

		MenuItemInfo webSite = new MenuItemInfo();
		webSite.menuImage = getResources().getDrawable(
				R.drawable.app_ic_slide_home_light);
		webSite.menuText = getResources().getString(R.string.web_site);
		// parseColor turns the six-digit hex string into an opaque gray int; a malformed string
		// would throw IllegalArgumentException.
		webSite.menuTextColor = Color.parseColor("#5b5a5a");
		contactWebList.add(webSite);

		MenuItemInfo blog = new MenuItemInfo();
		blog.menuImage = getResources().getDrawable(
				R.drawable.app_ic_slide_apply_light);
		blog.menuText = getResources().getString(R.string.web_blog);
		blog.menuTextColor = Color.parseColor("#5b5a5a");
		contactWebList.add(blog);
		
		return contactWebList;

	}
    
    /**
     * Same pattern as getContactWebList: two entries appended to contactSocialList, with the icon,
     * label and gray text color read from resources.
     */
    private List<MenuItemInfo> getContactSocialList(){

		MenuItemInfo googlePlus = new MenuItemInfo();
		googlePlus.menuImage = getResources().getDrawable(
				R.drawable.app_ic_slide_home_light);
		googlePlus.menuText = getResources().getString(R.string.social_g);
		googlePlus.menuTextColor = Color.parseColor("#5b5a5a");
		contactSocialList.add(googlePlus);

		MenuItemInfo twitter = new MenuItemInfo();
		twitter.menuImage = getResources().getDrawable(
				R.drawable.app_ic_slide_apply_light);
		twitter.menuText = getResources().getString(R.string.social_twitter);
		twitter.menuTextColor = Color.parseColor("#5b5a5a");
		contactSocialList.add(twitter);
		return contactSocialList;

	}
}
