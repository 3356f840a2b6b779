package com.renteto.data.local.toppicks;

import java.io.Serializable;

/** A badge shown by a local editor's avatar, in a light- and a dark-theme icon. */
public class LocalTopPicksBadge implements Serializable {
    private static final long serialVersionUID = 1L;

    public String lightIcon;
    public String darkIcon;
}
