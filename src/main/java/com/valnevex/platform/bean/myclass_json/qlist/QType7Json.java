/*
 * Holds a type string and an ordinal like QType5Json and QType6Json, but declares the text, audio,
 * audio-text and image fields as Object.
 */
package com.valnevex.platform.bean.myclass_json.qlist;

public class QType7Json {
    private String Type;
    private int Ordinal;
    /**
     * Typed Object, so these fields accept any value, and callers must check and cast what they
     * get back before using it as text.
     */
    private Object M_Text;
    private Object M_Audio;
    private Object M_AudioText;
    private Object M_Img;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getOrdinal() {
        return Ordinal;
    }

    public void setOrdinal(int Ordinal) {
        this.Ordinal = Ordinal;
    }

    public Object getM_Text() {
        return M_Text;
    }

    public void setM_Text(Object M_Text) {
        this.M_Text = M_Text;
    }

    public Object getM_Audio() {
        return M_Audio;
    }

    public void setM_Audio(Object M_Audio) {
        this.M_Audio = M_Audio;
    }

    public Object getM_AudioText() {
        return M_AudioText;
    }

    public void setM_AudioText(Object M_AudioText) {
        this.M_AudioText = M_AudioText;
    }

    public Object getM_Img() {
        return M_Img;
    }

    public void setM_Img(Object M_Img) {
        this.M_Img = M_Img;
    }
}
