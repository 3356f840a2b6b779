package com.renteto.data.map;

import java.io.Serializable;

/** The detail of a crime marker of the safety map: its type, date, what happened, where, and the source's disclaimer. */
public class CrimeDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String date;
    public String crime;
    public String addr;
    public String disclaimer;
}
