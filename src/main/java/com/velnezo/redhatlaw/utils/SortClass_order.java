/*
 * Comparator that parses each service item's creation date string with BaseToll.StringTOData and
 * compares the second to the first. This sorts larger dates first; both arguments must be service
 * items.
 */
package com.velnezo.redhatlaw.utils;

import com.velnezo.redhatlaw.result_dto.Floow_Service_List_Dto_item;

import java.util.Comparator;

public  class SortClass_order implements Comparator {   

    
    
    public int compare(Object o1, Object o2) {   
        Floow_Service_List_Dto_item user1 = (Floow_Service_List_Dto_item) o1;   
        Floow_Service_List_Dto_item user2 = (Floow_Service_List_Dto_item) o2;   
          
        int flag = BaseToll.StringTOData(user2.getCreateDate()).compareTo(
        		BaseToll.StringTOData(user1.getCreateDate()));   
        return flag;   
    }   
      

}
