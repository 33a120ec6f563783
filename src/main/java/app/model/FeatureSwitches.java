/*
 * Serializable flags that turn the fire, radio, invite and withdrawal features on or off.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

@NetData
public class FeatureSwitches implements Serializable{
    public boolean fireEnable;
    public boolean radioEnable;
    public boolean inviteEnable;
    public boolean withdrawalEnable;
}
