package com.pelrilia.galacean.effects;

public final class R {
    private R() {

    }
}
