/*
 * Comparator that sorts reply items by getTime() in descending order, comparing the second item to
 * the first. Both arguments must be reply items, or the cast throws.
 */
package com.velnezo.redhatlaw.utils;

import com.velnezo.redhatlaw.result_dto.Lawyer_Replay_List_Dto_item;

import java.util.Comparator;

public  class SortClass_consul implements Comparator {   

    
    
    public int compare(Object o1, Object o2) {   
        Lawyer_Replay_List_Dto_item user1 = (Lawyer_Replay_List_Dto_item) o1;   
        Lawyer_Replay_List_Dto_item user2 = (Lawyer_Replay_List_Dto_item) o2;   
          
        int flag = user2.getTime().compareTo(
        		user1.getTime());   
        return flag;   
    }   
      

}
