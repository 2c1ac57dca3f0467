/*
 * Receives the push SDK's broadcasts and branches on the integer "action" extra. Action 10001
 * carries a payload: its bytes are decoded as text, added to the static payloadData log and parsed
 * as JSON keyed by "msgType". For types "5" and "6", the JSON becomes a new list item, which is
 * appended to a list kept as JSON in shared preferences under "list_service" or "list_law". Each
 * of these types then flags the home screen and shows a top message. Action 10002 stores the
 * client id in Public.APP_Cid. All of this goes through Public.activity_base for Gson, preferences
 * and context, so that field must be set before a broadcast arrives.
 */
package com.velnezo.redhatlaw.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.dto.Floow_Service_List_Dto;
import com.velnezo.redhatlaw.dto.Lawyer_Replay_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.fragment.Consultation_Fragment;
import com.velnezo.redhatlaw.result_dto.Floow_Service_List_Dto_item;
import com.velnezo.redhatlaw.result_dto.Lawyer_Replay_List_Dto_item;
import com.velnezo.redhatlaw.utils.App;
import com.velnezo.redhatlaw.utils.BaseToll;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 个推推送消息接收  
 * 
 */
public class PushDemoReceiver extends BroadcastReceiver {

    /**
     * 保存收到的透传消息
     */
    public static StringBuilder payloadData = new StringBuilder();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // The bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    String data = new String(payload);

                    Log.d("GetuiSdkDemo", "receiver payload : " + data);

                    // Each payload is added with a trailing newline whether or not it parses, and
                    // nothing here ever clears the builder.
                    payloadData.append(data);
                    payloadData.append("\n");
                    try {

                        JSONObject object = new JSONObject(data);
                        // getString throws if "msgType" is absent; the outer catch then only logs,
                        // so nothing is stored, though the text is already in payloadData.
                        String type = object.getString("msgType");

                        if (type.equals("5")) {

                            Log.i("---", "订单通知") ;
                            Floow_Service_List_Dto intent_result = new Floow_Service_List_Dto() ;
                            List<Floow_Service_List_Dto_item> temp = new ArrayList<Floow_Service_List_Dto_item>() ;
                            // The whole payload object is mapped onto the item, and the two flags
                            // below are then forced to "0" whatever the payload held.
                            Floow_Service_List_Dto_item item_order = Public.activity_base.GetGson().fromJson(object.toString(), Floow_Service_List_Dto_item.class) ;
                            item_order.setIsLook("0") ;
                            item_order.setIsOperate("0") ;
                            String read = "" ;
                            
                            // If nothing readable is stored, temp stays a fresh empty list. With
                            // two saved orders, the list saved below has three, and the new one is
                            // last.
                            try {
                            	read = BaseToll.GetShare(Public.activity_base, "list_service") ;
                            	Floow_Service_List_Dto dtoGet = Public.activity_base.GetGson().fromJson(read, Floow_Service_List_Dto.class) ;
                            	if (dtoGet != null) 
                    				temp = dtoGet.getData() ;
							} catch (Exception e) {
							}
                            
                            temp.add(item_order) ;
                            intent_result.setData(temp) ;
                            // The full list is written back over the same key, making each order a
                            // read-modify-write of the stored JSON.
                            BaseToll.SavaShare(Public.activity_base, Public.activity_base.GetGson().toJson(intent_result), "list_service");
                            
                            ShowPoint() ;
                            BaseToll.ShowTopMessage(Public.activity_base, "您有一个新的订单等待确认") ;
                        } else if (type.equals("6" )) {
                            
                        	Log.i("---", "我的咨询") ;
                        	Lawyer_Replay_List_Dto intent_result = new Lawyer_Replay_List_Dto() ;
                        	List<Lawyer_Replay_List_Dto_item> temp = new ArrayList<Lawyer_Replay_List_Dto_item>() ;
                        	Lawyer_Replay_List_Dto_item item_replay = Public.activity_base.GetGson().fromJson(object.toString(), Lawyer_Replay_List_Dto_item.class) ;
                        	// The time is set to the receive time in milliseconds, replacing any
                        	// time in the payload.
                        	item_replay.setTime(System.currentTimeMillis()+"");
                        	// Unlike type "5", this read has no inner try, so a failure here goes
                        	// to the outer catch, and the reply is neither saved nor announced.
                        	Lawyer_Replay_List_Dto dto = Public.activity_base.GetGson().fromJson(BaseToll.GetShare(Public.activity_base, "list_law"), Lawyer_Replay_List_Dto.class) ;
                        	if( dto != null ) {
                        		temp = dto.getData() ;
                        	}
                        	temp.add(item_replay) ;
                        	intent_result.setData(temp) ;
                        	BaseToll.SavaShare(Public.activity_base, Public.activity_base.GetGson().toJson(intent_result), "list_law");
                        	
                        	ShowPoint() ;
                        	BaseToll.ShowTopMessage(Public.activity_base, "有律师回答了您的问题") ;
                        	
                        }else if (type.equals("99" )) {
                        }
                    } catch (Exception e) {
                    	// Parse and storage errors only print a stack trace; the broadcast
                    	// finishes without a UI change.
                    	e.printStackTrace() ;
					}
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // Each 10002 broadcast overwrites the previous client id.
                Public.APP_Cid = cid ;
                
                break;
            default:
                break;
        }
    }
    
    /**
     * 修改首页UI
     */
    private void ShowPoint() {
    	// Any exception from ChangeStatus is ignored, so saving has already happened and the top
    	// message still follows.
    	try { 
    		Consultation_Fragment.ChangeStatus(true);
		} catch (Exception e) {
		}
	}

    /**
     * 重启程序
     */
    private void RestApp() {
    	// Schedules MainActivity to launch through AlarmManager RTC 1000 ms from now, then calls
    	// exit on the App instance.
    	Intent intent = new Intent(Public.activity_base.getApplicationContext(), MainActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(Public.activity_base.getApplicationContext() ,0, intent,Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mgr = (AlarmManager)Public.activity_base.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC,System.currentTimeMillis() + 1000, restartIntent); 
        App.getInstance().exit() ;
	}

}
