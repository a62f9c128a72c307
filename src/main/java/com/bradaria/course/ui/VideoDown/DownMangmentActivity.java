/*
 * Hosts the downloading screen: four tabs over a ViewPager whose pages come from
 * DownMangmentViewpagerAdapter. onCreate first prepares the shared PlaybackDownloader, then looks
 * up the views, then wires listeners; initListeners fills the tabTexts and tabViews arrays that
 * selectTab indexes. A tab click moves the pager to its page, the pager then calls onPageSelected,
 * and that restyles the tabs through selectTab. Swipes are swallowed, so the tabs are the only way
 * to change page. Index 0 is course, 1 audio, 2 courseware and 3 resource, in both onClick and the
 * two arrays.
 */
package com.bradaria.course.ui.VideoDown;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.course.R;
import com.talkfun.sdk.offline.PlaybackDownloader;
import com.tencent.stat.StatService;

public class DownMangmentActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{

	/**
	 * Holds the pages as fragments through the support fragment manager.
	 */
	private PagerAdapter pagerAdapter;
	
	private ImageView returnImage;
	private TextView returnText;
	private RelativeLayout courseTab;
	private RelativeLayout audioTab;
	private RelativeLayout coursewareTab;
	private RelativeLayout resourceTab;
	private ViewPager viewPager;
	
	/**
	 * Both arrays use the same index as the pager page, so entry i styles the tab for page i.
	 */
	private TextView[] tabTexts = new TextView[4];
	private View[] tabViews=new View[4];
	private TextView courseTabText;
	private TextView audioTabText;
	private TextView coursewareTabText;
	private TextView resourceTabText;

	private View courseTabView;
	private View audioTabView;
	private View coursewareTabView;
	private View resourceTabView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mangment_downloading);
		// Runs before the pager and its pages are built, so the downloader is already set up when
		// the pages are created.
		initDownloader();
		initViews();
		initListeners();
	}
	
	private void initViews(){
		
		viewPager=(ViewPager)findViewById(R.id.activity_mangment_viewPager);
		returnText = (TextView)findViewById(R.id.activity_download_return_text);
		returnImage = (ImageView)findViewById(R.id.activity_download_return_image);
		TextView rightText = (TextView) findViewById(R.id.activity_download_right_text);
		courseTab = (RelativeLayout) findViewById(R.id.activity_mangment_btn_course);
		audioTab = (RelativeLayout) findViewById(R.id.activity_mangment_btn_audio);
		coursewareTab = (RelativeLayout) findViewById(R.id.activity_mangment_btn_courseware);
		resourceTab = (RelativeLayout) findViewById(R.id.activity_mangment_btn_resource);
		courseTabText=(TextView)findViewById(R.id.activity_mangment_btn_course_text);
		audioTabText=(TextView)findViewById(R.id.activity_mangment_btn_audio_text);
		coursewareTabText=(TextView)findViewById(R.id.activity_mangment_btn_courseware_text);
		resourceTabText=(TextView)findViewById(R.id.activity_mangment_btn_resource_text);
		
		courseTabView=findViewById(R.id.activity_mangment_btn_course_view);
		audioTabView=findViewById(R.id.activity_mangment_btn_audio_view);
		coursewareTabView=findViewById(R.id.activity_mangment_btn_courseware_view);
		resourceTabView=findViewById(R.id.activity_mangment_btn_resource_view);
		returnText.setText("正在下载");
		returnImage.setOnClickListener(this);
		// Pages are created through the support fragment manager as the pager needs them.
		pagerAdapter=new DownMangmentViewpagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		// Consume touches so pages can only be switched via the tabs
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
		
	}
	
	private void initListeners(){
		// This order must match the page indices used in onClick, or the wrong tab would be
		// highlighted.
		tabTexts[0]=courseTabText;
		tabTexts[1]=audioTabText;
		tabTexts[2]=coursewareTabText;
		tabTexts[3]=resourceTabText;
		
		tabViews[0]=courseTabView;
		tabViews[1]=audioTabView;
		tabViews[2]=coursewareTabView;
		tabViews[3]=resourceTabView;
		
		courseTab.setOnClickListener(this);
		audioTab.setOnClickListener(this);
		coursewareTab.setOnClickListener(this);
		resourceTab.setOnClickListener(this);
		viewPager.addOnPageChangeListener(this);
	}
	
	private void selectTab(int position){
		// Every tab is reset before the chosen one is highlighted, so exactly one underline stays
		// visible. Position must be 0 to 3, or the arrays throw.
		for(int i=0;i<tabTexts.length;i++){
			tabTexts[i].setTextColor(Color.parseColor("#323232"));
			tabViews[i].setVisibility(View.GONE);
		}
		
		tabTexts[position].setTextColor(Color.parseColor("#ce0000"));
		tabViews[position].setVisibility(View.VISIBLE);
	}
	
	public void initDownloader() {
		// Guarded by isInited, so re-creating this activity doesn't init the shared downloader
		// again; the thread size is set only alongside that first init.
		if (!PlaybackDownloader.getInstance().isInited()) {
			PlaybackDownloader.getInstance().init(this);
			PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
		}
	}
	
	

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Each branch logs a custom event named for the tab, then scrolls smoothly to that tab's
		// page.
		if(id==R.id.activity_download_return_image){
			this.finish();
		}else if(id==R.id.activity_mangment_btn_course){
			StatService.trackCustomEvent(this, "downloading-lessonTAB");
			viewPager.setCurrentItem(0,true);
		}else if(id==R.id.activity_mangment_btn_audio){
			StatService.trackCustomEvent(this, "downloading-radioTAB");
			viewPager.setCurrentItem(1,true);
		}else if(id==R.id.activity_mangment_btn_courseware){
			StatService.trackCustomEvent(this, "downloading-coursewareTAB");
			viewPager.setCurrentItem(2,true);
		}else if(id==R.id.activity_mangment_btn_resource){
			StatService.trackCustomEvent(this, "downloading-documentTAB");
			viewPager.setCurrentItem(3,true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Called only when the page actually changes, so tapping the tab already shown does not
		// restyle anything, and the styling before the first change comes from the layout.
		selectTab(arg0);
	}
	
}
