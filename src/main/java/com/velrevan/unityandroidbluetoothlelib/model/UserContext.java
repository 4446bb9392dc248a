/*
 * Holds a user's connection endpoint (Ip, Port) together with profile values such as id, nickname,
 * avatar, sex, level and client, as a mutable object with public fields and matching accessors.
 * equals and hashCode cover all eight fields, so a change to any of them, including Port or
 * Client, makes two contexts differ and changes the hash.
 */
package com.velrevan.unityandroidbluetoothlelib.model;

import lombok.Data;

@Data
public class UserContext {
    public String Ip;
    public int Port;
    public int UserId;  //用户ID
    public String NickName; //昵称
    public String Avatar;   //头像
    public int Sex; //性别
    /**
     * Stored as text, so equality compares strings: "3" and "03" differ.
     */
    public String Level;
    public String Client;

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public void setClient(String Client) {
        this.Client = Client;
    }

    public void setIp(String Ip) {
        this.Ip = Ip;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPort(int Port) {
        this.Port = Port;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    @Override
    public String toString() {
        // Reads through the getters, so null strings print as null.
        return "UserContext(Ip=" + this.getIp() + ", Port=" + this.getPort() + ", UserId=" + this.getUserId() + ", NickName=" + this.getNickName() + ", Avatar=" + this.getAvatar() + ", Sex=" + this.getSex() + ", Level=" + this.getLevel() + ", Client=" + this.getClient() + ")";
    }

    /**
     * Called on the other object in equals, so a subclass that overrides it can keep equality
     * symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof UserContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserContext)) {
            return false;
        }
        UserContext other = (UserContext) o;
        // The three ints are checked before the five nullable strings, and for each string null
        // matches only null.
        if (!other.canEqual(this) || getPort() != other.getPort() || getUserId() != other.getUserId() || getSex() != other.getSex()) {
            return false;
        }
        String this$Ip = getIp();
        String other$Ip = other.getIp();
        if (this$Ip != null ? !this$Ip.equals(other$Ip) : other$Ip != null) {
            return false;
        }
        String this$NickName = getNickName();
        String other$NickName = other.getNickName();
        if (this$NickName != null ? !this$NickName.equals(other$NickName) : other$NickName != null) {
            return false;
        }
        String this$Avatar = getAvatar();
        String other$Avatar = other.getAvatar();
        if (this$Avatar != null ? !this$Avatar.equals(other$Avatar) : other$Avatar != null) {
            return false;
        }
        String this$Level = getLevel();
        String other$Level = other.getLevel();
        if (this$Level != null ? !this$Level.equals(other$Level) : other$Level != null) {
            return false;
        }
        String this$Client = getClient();
        String other$Client = other.getClient();
        return this$Client == null ? other$Client == null : this$Client.equals(other$Client);
    }

    public int hashCode() {
        int result = 1 * 59;
        // Port, UserId and Sex are added raw between multiplies by 59; with all three at 0 this
        // gives 59*59*59 = 205379, and with only Port set to 8080 it gives (59+8080)*59*59 =
        // 28331859.
        int result2 = ((((result + getPort()) * 59) + getUserId()) * 59) + getSex();
        String $Ip = getIp();
        // Each null string contributes 43; continuing the all-zero case, a null Ip makes
        // 205379*59+43 = 12117404, and later steps may wrap past the int range.
        int result3 = (result2 * 59) + ($Ip == null ? 43 : $Ip.hashCode());
        String $NickName = getNickName();
        int result4 = (result3 * 59) + ($NickName == null ? 43 : $NickName.hashCode());
        String $Avatar = getAvatar();
        int result5 = (result4 * 59) + ($Avatar == null ? 43 : $Avatar.hashCode());
        String $Level = getLevel();
        int result6 = (result5 * 59) + ($Level == null ? 43 : $Level.hashCode());
        String $Client = getClient();
        return (result6 * 59) + ($Client == null ? 43 : $Client.hashCode());
    }

    public String getIp() {
        return this.Ip;
    }

    public int getPort() {
        return this.Port;
    }

    public int getUserId() {
        return this.UserId;
    }

    public String getNickName() {
        return this.NickName;
    }

    public String getAvatar() {
        return this.Avatar;
    }

    public int getSex() {
        return this.Sex;
    }

    public String getLevel() {
        return this.Level;
    }

    public String getClient() {
        return this.Client;
    }
}
