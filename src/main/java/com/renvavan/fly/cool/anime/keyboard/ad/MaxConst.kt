package com.renvavan.fly.cool.anime.keyboard.ad

object MaxConst {

    /**
     * Minimum gaps, in seconds, that MaxInstShower and MaxOpenShower keep after the last recorded
     * show of their kind.
     */
    const val MAX_INST_INTERVAL = 30
    const val MAX_OPEN_INTERVAL = 60
}
