/*
 * Gates chat sending and sets up rank and avatar views for the chat UI. Each check method runs a
 * fixed order of tests: a channel is chosen, the channel is joined, then the channel's own rank
 * and cooldown rules. It shows a toast for the first failure and returns whether sending may go
 * ahead. No check method updates a timestamp, so callers must call recordWorldSend or markHornSend
 * after a successful send for the 30-second cooldowns to apply. The rank helpers read the user's
 * level through getLevel and clamp it into the 12-entry levelIcons table, and all state is static
 * and shared by every caller.
 */
package com.lanvelor.chat.ui.full.callback;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.login.entity.MinUser;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.FNChatUI;
import com.lanvelor.chat.ui.full.Grading;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.VipInfo;
import com.lanvelor.chat.ui.full.frame.channelchat.ChannelChatUIView;
import com.lanvelor.chat.ui.full.frame.channelchat.ChannelDataManager;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.avatar.VipAvatarView;
import com.lanvelor.chat.ui.lib.util.FNLog;
import com.lanvelor.chat.ui.lib.util.ImageQualityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatLimits {

    /**
     * Uptime in milliseconds of the last world-channel send, set by recordWorldSend. It is 0 until
     * then, so the first check passes once the device has been up 30 seconds. Uptime stops in deep
     * sleep, so the wait counts only awake time.
     */
    private static long lastWorldSendTime = 0;
    /**
     * Horn counterpart of lastWorldSendTime, set only by markHornSend and read only by
     * checkHornSend.
     */
    private static long lastHornSendTime = 0;
    /**
     * The one listener that checkChannelSend tells about refusals; setCallback replaces it, and
     * null means no one is told.
     */
    private static SendLimitCallback limitCallback = null;

    public static int getSelfLevel() {
        return getLevel(FNChat.getUserInfo());
    }

    /**
     * Defaults to 1 for a null user or an empty level. The level string is parsed and passed to
     * Grading, and an exception from either step also leaves 1.
     */
    public static int getLevel(UserInfo user) {
        int ret = 1;
        if (user != null && !TextUtils.isEmpty(user.level)) {
            try {
                ret = new Grading(Integer.parseInt(user.level)).gradingNum;
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Indexed by level minus one; callers clamp the index into 0..11 instead of failing on
     * out-of-range levels.
     */
    public static final int[] levelIcons = {
            R.drawable.fnchat_ic_bronze,
            R.drawable.fnchat_ic_silver,
            R.drawable.fnchat_ic_gold,
            R.drawable.fnchat_ic_platinum,
            R.drawable.fnchat_ic_diamond,
            R.drawable.fnchat_ic_gold_diamond,
            R.drawable.fnchat_ic_elite,
            R.drawable.fnchat_ic_epic,
            R.drawable.fnchat_ic_legend,
            R.drawable.fnchat_ic_master,
            R.drawable.fnchat_ic_king,
            R.drawable.fnchat_ic_legendary
    };

    public static final String[] levelNames = new String[]{
            "", "", "", "", "",
            "", "", "", "", "", "",
            ""
    };

    /**
     * Wraps the contents of name and item tags in font tags through colorizeTags, then parses the
     * result as HTML.
     */
    public static Spanned fromHtml(String str) {
        return Html.fromHtml(colorizeTags("", "", str));
    }

    /**
     * Runs two passes, names first and then items. The lazy group makes each tag pair match on its
     * own, so "<name>a</name> and <name>b</name>" gives two font spans. A pair split by a line end
     * is left as is, because the dot does not match newlines. quoteReplacement keeps any $ or
     * backslash in the matched text literal.
     */
    private static String colorizeTags(String nameColor, String itemColor, String str) {
        Pattern pattern = Pattern.compile("(<name>)(.*?)(</name>)");
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String match = matcher.group(2);
            matcher.appendReplacement(sb, Matcher.quoteReplacement("<font color='" + nameColor + "'>" + match + "</font>"));
        }
        matcher.appendTail(sb);
        pattern = Pattern.compile("(<item>)(.*?)(</item>)");
        matcher = pattern.matcher(sb.toString());
        sb = new StringBuffer();
        while (matcher.find()) {
            String match = matcher.group(2);
            matcher.appendReplacement(sb, Matcher.quoteReplacement("<font color='" + itemColor + "'>" + match + "</font>"));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Sets the shape, then either a VIP border or no border, then loads the thumbnail. A missing
     * user, an empty or non-numeric vip_headBorder, or a head id of 0 all give no border.
     */
    public static void bindAvatar(final int borderSize, final int shape, MinUser minUser, final VipAvatarView imageView) {
        imageView.setImageShape(shape);
        String vipHeadBorder = minUser == null ? "" : minUser.get("vip_headBorder");
        VipInfo vipInfo = null;
        try {
            if (!TextUtils.isEmpty(vipHeadBorder)) {
                vipInfo = new VipInfo(Integer.parseInt(vipHeadBorder));
            }
        } catch (Exception e) {
        }
        if (vipInfo != null && vipInfo.vip_head_id != 0) {// show vip border
            imageView.setBorderSize(borderSize);
            // A head id of exactly 200 turns on the second flag of showVipBorder; any other
            // non-zero id passes false.
            boolean yearBorder = vipInfo.vip_head_id == 200;
            imageView.showVipBorder(vipInfo.vip_level, yearBorder);
        } else {
            imageView.setNoBorder();
        }

        String avatar = minUser == null ? "" : minUser.avatar;
        // A null user gives an empty avatar, which toAvatarUrl returns unchanged.
        avatar = ImageQualityUtils.getThumbNailImage(toAvatarUrl(avatar), "");
        FNChatUI.getImageLoader(imageView.getContext()).load(avatar, imageView);
    }

    public static void setLevelIcon(ImageView imageView, UserInfo userInfo) {
        int level = getLevel(userInfo),
                level_id;
        // Clamps level minus one into the table, e.g. level 0 gives index 0 and level 20 gives
        // index 11.
        level_id = level - 1;
        if (level_id < 0) {
            level_id = 0;
        } else if (level_id >= levelIcons.length) {
            level_id = levelIcons.length - 1;
        }
        imageView.setImageResource(levelIcons[level_id]);
    }

    public static void setRankLimitText(TextView view, int from, int to) {
        // Both bounds at or below zero mean no limit.
        if (from <= 0 && to <= 0) {
            view.setText("段位限制：无限制");
        } else {
            // Each bound is clamped into 0..11 the same way setLevelIcon does it.
            int from_id = from - 1;
            int to_id = to - 1;
            if (from_id < 0) {
                from_id = 0;
            } else if (from_id >= levelIcons.length) {
                from_id = levelIcons.length - 1;
            }
            if (to_id < 0) {
                to_id = 0;
            } else if (to_id >= levelIcons.length) {
                to_id = levelIcons.length - 1;
            }
            // e.g. from=1 and to=30 clamp to 0 and 11, which is the whole table, so that range
            // also reads as no limit.
            if (from_id == 0 && to_id == levelIcons.length - 1) {
                view.setText("段位限制：无限制");
            } else {
                view.setText(String.format("", levelNames[from_id], levelNames[to_id]));
            }
        }
    }

    public static void setHtmlText(TextView textView, String htmlText) {
        textView.setText(Html.fromHtml(colorizeTags("", "", htmlText)));
    }

    /**
     * Only world sends start the world cooldown; other channels are ignored. Call this after the
     * send succeeds, not at check time.
     */
    public static void recordWorldSend(ChannelType channel) {
        if (channel == ChannelChatUIView.WORLD_TYPE) {
            lastWorldSendTime = SystemClock.uptimeMillis();
        }
    }

    public static void setCallback(SendLimitCallback callback) {
        limitCallback = callback;
    }

    /**
     * Returns true only for a non-null channel with a joined Recent that passes its rule. World
     * needs level 2 or higher and 30 seconds since recordWorldSend, team invite always fails, and
     * any other channel passes. Only the not-joined, low-level and cooldown cases reach
     * limitCallback.
     */
    public static boolean checkChannelSend(Context context, Recent recent, ChannelType channel) {
        boolean can = false;
        if (channel == null) {
            FNLog.toastCover(context, "尚未加入任何频道");
        } else if (recent == null) {
            FNLog.w("您还没有加入" + channel.getName());
            FNLog.toastCover(context, "" + channel.getName());
            if (limitCallback != null) {
                limitCallback.onNotJoined();
            }
        } else if (channel == ChannelChatUIView.WORLD_TYPE) {
            if (getSelfLevel() < 2) {
                FNLog.toastCover(context, "世界聊天需要白银段位才能发言");
                if (limitCallback != null) {
                    limitCallback.onLevelTooLow();
                }
            } else {
                // Integer division truncates, so 29,999 ms gives 29 and is still refused; 30,000
                // ms is the first value allowed.
                can = ((SystemClock.uptimeMillis() - lastWorldSendTime) / 1000 >= 30);
                if (!can) {
                    FNLog.toastCover(context, "您太着急啦，两次发言间隔为30s");
                    if (limitCallback != null) {
                        limitCallback.onTooFrequent();
                    }
                }
            }
        } else if (channel == ChannelChatUIView.TEAM_INVITE_TYPE) {
            FNLog.toastCover(context, "组队频道无法发送消息");
        } else {
            can = true;
        }
        return can;
    }

    /**
     * Uses the same channel rules as checkChannelSend but with no callbacks. The message must also
     * be non-empty and at most 30 chars, counted in UTF-16 units by length(). A null or empty
     * message returns false with no toast.
     */
    public static boolean checkSendMessage(Context context, Recent recent, ChannelType channel, String message) {
        boolean can = false;
        if (channel == null) {
            FNLog.toastCover(context, "尚未加入频道");
        } else if (recent == null) {
            FNLog.toastCover(context, "您还没有加入" + channel.getName());
        } else {
            // The level and team checks return early, so the message rules below run only for
            // channels that may post.
            if (channel == ChannelChatUIView.WORLD_TYPE) {
                if (getSelfLevel() < 2) {
                    FNLog.toastCover(context, "世界聊天需要白银段位才能发言");
                    return can;
                }
            } else if (channel == ChannelChatUIView.TEAM_INVITE_TYPE) {
                FNLog.toastCover(context, "组队频道无法发送消息");
                return can;
            }

            if (!TextUtils.isEmpty(message)) {
                if (message.length() > 30) {
                    FNLog.toastCover(context, "发言消息不得超过30字符");
                } else if (channel == ChannelChatUIView.WORLD_TYPE) {
                    can = ((SystemClock.uptimeMillis() - lastWorldSendTime) / 1000 >= 30);
                    if (!can) {
                        FNLog.toastCover(context, "您太着急啦，两次发言间隔为30s");
                    }
                } else {
                    can = true;
                }
            }
        }
        return can;
    }

    /**
     * Horn sends need the world channel joined, a non-empty message of at most 30 chars, and 30
     * seconds since markHornSend. The horn cooldown is separate from the world one.
     */
    public static boolean checkHornSend(Context context, String message) {
        boolean can = false;
        if (ChannelDataManager.getInstance().getRecent(ChannelChatUIView.WORLD_TYPE) == null) {
            FNLog.toastCover(context, "发送喇叭需要先加入世界");
        } else if (message == null || message.isEmpty()) {
            FNLog.toast(context, "喇叭消息不能为空");
        } else if (message.length() > 30) {
            FNLog.toastCover(context, "喇叭消息不得超过30字符");
        } else {
            can = ((SystemClock.uptimeMillis() - lastHornSendTime) / 1000 >= 30);
            if (!can) {
                FNLog.toastCover(context, "您太着急啦，两次喇叭发送间隔为30s");
            }
        }
        return can;
    }

    /**
     * Starts the horn cooldown; checkHornSend never calls this itself.
     */
    public static void markHornSend() {
        lastHornSendTime = SystemClock.uptimeMillis();
    }

    /**
     * Turns a numeric avatar id (optionally prefixed with "http://") into a full avatar image URL.
     */
    public static String toAvatarUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://")) {
                String lastUrl = url.substring("http://".length());
                if (lastUrl.matches("[0-9]*")) {
                    url = new StringBuffer().append("http://cdn.example/vchat/avatar/fgqq/").append(lastUrl)
                            .append(".png").toString();
                }
            }

            if (!TextUtils.isEmpty(url) && url.matches("[0-9]*")) {
                url = new StringBuffer().append("http://cdn.example/vchat/avatar/fgqq/").append(url)
                        .append(".png").toString();
            }
        }
        return url;
    }


    /**
     * Mirrors checkChannelSend, but instead of calling limitCallback it records the message
     * through StatHelper for the not-joined, low-level and cooldown refusals. Null or empty
     * messages are not recorded.
     */
    public static boolean checkAndReportSend(Context context, Recent recent, ChannelType channel, String message) {
        boolean can = false;
        if (channel == null) {
            FNLog.toastCover(context, "尚未加入任何频道");
        } else if (recent == null) {
            FNLog.w("您还没有加入" + channel.getName());
            StatHelper.recordIfNotEmpty(message, "");
            FNLog.toastCover(context, "" + channel.getName());
        } else if (channel == ChannelChatUIView.WORLD_TYPE) {
            if (getSelfLevel() < 2) {
                StatHelper.recordIfNotEmpty(message, "");
                FNLog.toastCover(context, "世界聊天需要白银段位才能发言");
            } else {
                can = ((SystemClock.uptimeMillis() - lastWorldSendTime) / 1000 >= 30);
                if (!can) {
                    StatHelper.recordIfNotEmpty(message, "");
                    FNLog.toastCover(context, "您太着急啦，两次发言间隔为30s");
                }
            }
        } else if (channel == ChannelChatUIView.TEAM_INVITE_TYPE) {
            FNLog.toastCover(context, "组队频道无法发送消息");
        } else {
            can = true;
        }
        return can;
    }

}
