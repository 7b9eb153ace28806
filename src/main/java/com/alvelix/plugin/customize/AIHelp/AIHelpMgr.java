package com.alvelix.plugin.customize.AIHelp;

import android.content.Context;

import com.alvelix.plugin.PluginCode;
import com.alvelix.plugin.PluginMgr;
import com.alvelix.plugin.system.EventSystem;
import com.alvelix.plugin.utility.LogUtils;
import com.alvelix.plugin.utility.ParseUtils;
import com.alvelix.plugin.utility.Utility;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import org.json.JSONObject;

public class AIHelpMgr implements OnAIHelpInitializedCallback {
    private static AIHelpMgr instance = null;

    public static AIHelpMgr getInstance() {
        if (instance == null) {
            instance = new AIHelpMgr();
        }
        return instance;
    }

    String m_Tags = "";

    public AIHelpMgr() {
    }

    public void ApplicationInit(Context context) {
        AIHelpSupport.init(context
                , Utility.getInfoString("STRING_AIHELP_APPKEY")
                , Utility.getInfoString("STRING_AIHELP_DEMAIN")
                , Utility.getInfoString("STRING_AIHELP_APPID"));
        AIHelpSupport.setOnAIHelpInitializedCallback(this);

        AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
            @Override
            public void onMessageCountArrived(int count) {
                //当获取到新的未读消息时候回调
                EventSystem.getInstance().onReceiveEvent(PluginCode.EV_AIHELP_MSGCOUNT, "" + count);
            }
        });
    }

    @Override
    public void onAIHelpInitialized(boolean isSuccess, String message) {
        if (isSuccess) {
            LogUtils.getInstance().Log_AIHelp(" AIHelp 初始化成功~ ");
        } else {
            LogUtils.getInstance().Log_AIHelp(" AIHelp 初始化失败 message = " + message);
        }
    }

    /**
     * 更新语言
     *
     * @param language
     */
    public void UpdateLanguage(String language) {
        if (!ParseUtils.isBlankString(language)) {
            AIHelpSupport.updateSDKLanguage(language);
        }
    }

    /**
     * 更新自定义字段
     *
     * @param data
     */
    public void UpdateCustomData(JSONObject data) {
        if (data == null) {
            return;
        }
        AIHelpSupport.updateUserInfo(new UserConfig.Builder()
                .setUserTags(m_Tags)
                .setCustomData(data.toString())
                .build());
    }

    public void UpdateCustomData(String data) {

    }

    /**
     * 启动RPA show方法
     *
     * @param welcomeMsg
     */
    public void ShowRPA(String entranceID, String welcomeMsg) {
        if (!ParseUtils.isBlankString(entranceID)) {
            UpdateCustomData(Utility.getMailContent(PluginMgr.getInstance()));
            if (ParseUtils.isBlankString(welcomeMsg)) {
                AIHelpSupport.show(entranceID);
            } else {
                AIHelpSupport.show(new ApiConfig.Builder()
                        .setEntranceId(entranceID)
                        .setWelcomeMessage(welcomeMsg)
                        .build());
            }
        }
    }

    public void UpdateTags(String tags) {
        m_Tags = tags;
    }
}
