/*
 * Has the same six fields and accessors as QType5Json, but neither class extends the other, so an
 * instance of one can't be passed where the other is expected.
 */
package com.valnevex.platform.bean.myclass_json.qlist;

public class QType6Json {

    private String Type;
    private int Ordinal;
    private String M_Text;
    private String M_Audio;
    private String M_AudioText;
    private String M_Img;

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

    public String getM_Text() {
        return M_Text;
    }

    public void setM_Text(String M_Text) {
        this.M_Text = M_Text;
    }

    public String getM_Audio() {
        return M_Audio;
    }

    public void setM_Audio(String M_Audio) {
        this.M_Audio = M_Audio;
    }

    public String getM_AudioText() {
        return M_AudioText;
    }

    public void setM_AudioText(String M_AudioText) {
        this.M_AudioText = M_AudioText;
    }

    public String getM_Img() {
        return M_Img;
    }

    public void setM_Img(String M_Img) {
        this.M_Img = M_Img;
    }
}
