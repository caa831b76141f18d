package com.yy.mobile.ui.publicchat.model.parser;

/**
 * 直播间（NS）公聊解析器，沿用基础解析
 */
public class NSPublicChatParser extends PublicChatBaseParser {
}
