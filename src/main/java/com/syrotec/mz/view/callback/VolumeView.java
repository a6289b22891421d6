package com.syrotec.mz.view.callback;

public interface VolumeView extends BaseView {
    public void mute();
    public void setVolume(int gain);
}
