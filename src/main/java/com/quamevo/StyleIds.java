package com.quamevo;

/**
  Ids of the style resources
*/
public final class StyleIds {

    /**
     * Values must match the ids the resource table gives these styles. The four
     * ThemedColors_QuameVo entries take consecutive ids.
     */
    public static final int Dranonia = 0x7f14019c;

    public static final int DranoniaCanada = 0x7f1401a4;

    public static final int error_appearance = 0x7f140562;

    public static final int ThemedColors_QuameVo = 0x7f1403b0;

    public static final int ThemedColors_QuameVo_ActionBar = 0x7f1403b1;

    public static final int ThemedColors_QuameVo_InputLayout = 0x7f1403b2;

    public static final int ThemedColors_QuameVo_TextError = 0x7f1403b3;

    public static final int Dranonia_ActionBar = 0x7f14019d;

    public static final int Dranonia_Button = 0x7f14019e;

    public static final int Dranonia_TitleText = 0x7f1401a3;
}
