/*
 * One Function1 whose offset field picks the job: 0 sets the slider offset from a size, any other
 * value feeds an animated value to SliderState.update.
 */
package app.render;

import app.dispatch2.AnimationScope;

public final class SliderValueAction implements lambdas.Function1 {
    public final int offset;
    public final SliderState slider;
    public SliderValueAction(SliderState s, int o){ offset=o; slider=s; }

    @Override
    public final Object invoke(Object arg){
        switch(offset){
            case 0:
                // Takes the low 32 bits of packedValue as a signed int: with a range value of 100
                // and low bits 40, slider.offset becomes 60.
                float newVal=(int)(((units.IntSize)arg).packedValue&0xFFFFFFFFL);
                slider.offset = -(newVal - slider.range.getFloatValue());
                break;
            default:
                float val=((Number)((AnimationScope)arg).valueState.getValue()).floatValue();
                slider.update(val);
                break;
        }
        return base.Unit.INSTANCE;
    }

}
