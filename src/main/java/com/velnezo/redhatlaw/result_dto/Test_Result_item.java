package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One test result.
 */
public class Test_Result_item extends Base_seria {
}
