/*
 * Lays out a reward preview panel for a RewardConfig: a nine-patch background, an optional title,
 * one icon with a count label per reward whose content can be shown, and one shared icon carrying
 * the summed count of all the others. buildRewards clears the group first, so calling it again
 * rebuilds the panel rather than adding to it.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;

public final class RewardListPanel extends ActorGroup
{
    public RewardListPanel()
    {
        setTransform( false);
    }
    
    public final void buildRewards( final RewardConfig p_config, final String p_strTitle)
    {
        clear();

        // 分两组处理：先处理要显示的图标，然后再处理数据包之类的图标
        int nHidenRws   = 0;
        // The first pass counts rewards that hide their content and sums their counts; the panel
        // size and the extra icon depend on both.
        int nHidenTotal = 0;

        final var it = p_config.rewards.iterator();
        while( it.hasNext())
        {
            final RewardData bd = (RewardData) it.next();

            if( !bd.isShowContent)
            {
                nHidenRws++;
                nHidenTotal += bd.count;
            }
        }

        int nRws    = p_config.rewards.size- nHidenRws;

        if( nHidenRws > 0)
            nRws++;

        // 如果有不能显示内容的奖励，则多加一个图标，显示它们的总数
        final float w   = 60f+ 70* nRws;
        final float h;
        final float yOff;
        // A title adds 30 units of height, and yOff moves the icons down by the same amount so
        // they sit under it.
        if( p_strTitle != null)
        {
            h       = 120f+ 30;
            yOff    = -30;
        }
        else
        {
            h       = 120f;
            yOff    = 0;
        }

        // The size is set before the background, which takes its dimensions from getWidth and
        // getHeight.
        setSize( w, h);

        // 整个面板的底图
        final var picBgPanel =
            ImageFactory.createNinePatch( "images/ui/c/diban2.png", getWidth()
                           ,getHeight() ,10 ,10 ,10 ,10);
        addActor( picBgPanel);

        if( p_strTitle != null)
        {
            final StyledLabel lbTitle = FontLabels.createLabel( 0.5f, 1, Color.BLACK
                                                               ,p_strTitle);
            lbTitle.setSize( w- 40, 24);
            lbTitle.shrinkToFit();
            addActor( lbTitle);
            lbTitle.setPosition( getWidth()/ 2f, getHeight()- 10f, 2);
        }

        // iRw counts only shown rewards, so icon centres run 65, 135, 205 with no gaps where
        // hidden ones were skipped.
        int iRw = 0;
        for( int i = 0; i < p_config.rewards.size; i ++)
        {
            final var rwd       = (RewardData) p_config.rewards.get( i);

            if( rwd.isShowContent)
            {
                final var picIcon   = new ImageActor( rwd.getRegion());

                final var strCount  = rwd.getCountStr();

                final var lbCount   = FontLabels.createLabel( 0.6f, 20, Color.DARK_GRAY
                                                                   ,strCount);
                lbCount.setMaxWidth( 60);

                final float cx  = 65f+ iRw* 70;

                picIcon.setScalingMode( Curve.EASE_0);
                picIcon.setSize( 50, 50);
                addActor( picIcon);
                picIcon.setPosition( cx, getHeight()- 15+ yOff, 2);

                addActor( lbCount);
                lbCount.setPosition( cx, 15, 4);

                if( rwd.isShowContent && rwd.isBuffTimeNeedAddTimeSign())
                    RewardData.addBuffTimeBoxNoTime( this, picIcon);

                iRw++;
            }
        }

        // The extra icon takes the next slot after the last shown reward, the one the width
        // already reserved.
        if( nHidenRws > 0)
        {
            final var picDiamond  = ImageFactory.createImage( "images/ui/task/task-zhou-shuijidaoju.png");

            final var strCount    = StringUtil.concat( nHidenTotal, "x");

            final var lbCount     = FontLabels.createLabel( 0.6f, 20, Color.DARK_GRAY
                                                             ,strCount);
            lbCount.setMaxWidth( 60);

            final float cx  = 65f+ iRw* 70;

            picDiamond.setScalingMode( Curve.EASE_0);
            picDiamond.setSize( 50, 50);
            addActor( picDiamond);
            picDiamond.setPosition( cx, getHeight()- 15+ yOff, 2);
            addActor( lbCount);
            lbCount.setPosition( cx, 15, 4);
        }
    }
}
