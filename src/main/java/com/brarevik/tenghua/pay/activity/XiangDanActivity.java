/*
 * Shows four string extras from the launching Intent, "huhao", "huming", "jine" and "state", in
 * matching TextViews; the back view closes the screen.
 */
package com.brarevik.tenghua.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class XiangDanActivity extends Activity {

	private TextView back;
	private TextView tv_huhao;
	private TextView tv_huming;
	private TextView tv_jine;
	private TextView tv_state;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiang_dan);
		
		back = (TextView) findViewById(R.id.back);
		tv_huhao = (TextView) findViewById(R.id.tv_huhao);
		tv_huming = (TextView) findViewById(R.id.tv_huming);
		tv_jine = (TextView) findViewById(R.id.tv_jine);
		tv_state = (TextView) findViewById(R.id.tv_state);
		
		// getStringExtra returns null for any key the sender did not set, and that field then
		// shows empty text.
		Intent intent = getIntent();
		String huhao = intent.getStringExtra("huhao");
		String huming = intent.getStringExtra("huming");
		String jine = intent.getStringExtra("jine");
		String state = intent.getStringExtra("state");
		
		tv_huhao.setText(huhao);
		tv_huming.setText(huming);
		tv_jine.setText(jine);
		tv_state.setText(state);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}

}
