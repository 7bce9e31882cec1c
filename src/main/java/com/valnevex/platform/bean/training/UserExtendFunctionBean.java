/*
 * Holds a status string and five independent boolean flags, each read through an isFunc_ getter
 * and written through a setFunc_ setter.
 */
package com.valnevex.platform.bean.training;

public class UserExtendFunctionBean {

    /**
     * status is the only field that can be null; it stays null until setStatus is called.
     */
    private String status;
    /**
     * Primitive booleans default to false, so a flag that was never set reads the same as one set
     * to false.
     */
    private boolean func_dubbing;
    private boolean func_live_broadcast;
    private boolean func_media_warehouse;
    private boolean func_ai_appointment;
    private boolean func_word;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFunc_dubbing() {
        return func_dubbing;
    }

    public void setFunc_dubbing(boolean func_dubbing) {
        this.func_dubbing = func_dubbing;
    }

    public boolean isFunc_live_broadcast() {
        return func_live_broadcast;
    }

    public void setFunc_live_broadcast(boolean func_live_broadcast) {
        this.func_live_broadcast = func_live_broadcast;
    }

    public boolean isFunc_media_warehouse() {
        return func_media_warehouse;
    }

    public void setFunc_media_warehouse(boolean func_media_warehouse) {
        this.func_media_warehouse = func_media_warehouse;
    }

    public boolean isFunc_ai_appointment() {
        return func_ai_appointment;
    }

    public void setFunc_ai_appointment(boolean func_ai_appointment) {
        this.func_ai_appointment = func_ai_appointment;
    }

    public boolean isFunc_word() {
        return func_word;
    }

    public void setFunc_word(boolean func_word) {
        this.func_word = func_word;
    }
}
