/*
 * Splits a packed vip int: the last decimal digit is the level, and the number with that digit
 * zeroed is the head id, so 1234 gives level 4 and head id 1230.
 */
package com.lanvelor.chat.ui.full;

public class VipInfo {
    public int vip_level = 0;
    public int vip_head_id = 0;
    
    public VipInfo(int vip) {
        // Zero gives the same 0 and 0 that the general branch would produce.
        if (vip == 0) {
            vip_level = 0;
            vip_head_id = 0;
        } else {
            vip_level = vip % 10;
            vip_head_id = vip - vip_level;
        }
    }
}
