package com.syrotec.mz.view.callback;

public interface PlayerView extends BaseView {
    public void play();
    public void pause();
    public void seekTo(int position);
    public void stop();
}
