package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in: what the ironSource mediation SDK tells of a served ad; the stand-in's have nothing to tell. */
public class AdInfo {
}
